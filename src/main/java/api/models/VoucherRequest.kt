package api.models

import kotlinx.serialization.Serializable

/**
 * Asks for the cancellation voucher of a ride by the ride's voucher code.
 */
@Serializable
data class VoucherRequest(
    val code: String,
)
