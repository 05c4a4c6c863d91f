package api.models

import kotlinx.serialization.Serializable

/**
 * Asks for the cancellation voucher of a ride at the ride version the app last saw.
 */
@Serializable
data class VoucherRequest(
    val version: Int,
)
