package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A purchase list filter beyond the plain states: the purchases list's pages ask for the CLAIMABLE
 * ones, the purchases of the user's history.
 */
@Serializable
enum class PurchaseState {
    @SerialName("claimable")
    CLAIMABLE
}
