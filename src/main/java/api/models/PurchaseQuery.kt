package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The query of a purchase list page; null filters are left out.
 */
@Serializable
data class PurchaseQuery(
    val status: PurchaseStatus? = null,
    val state: PurchaseState? = null,
    val page: Int,
    val sort: SortOrder,
    val limit: Int? = null,
) {
    /**
     * The order of the purchases by creation time.
     */
    @Serializable
    enum class SortOrder {
        @SerialName("asc")
        ASCENDING,

        @SerialName("desc")
        DESCENDING
    }
}
