package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A purchase list filter beyond the plain states: CLAIMABLE lists the purchases the user still has
 * to pay.
 */
@Serializable
enum class PurchaseState {
    @SerialName("claimable")
    CLAIMABLE
}
