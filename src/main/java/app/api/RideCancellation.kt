package app.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The cancellation of a ride at the version the passenger last saw, with the reason picked and
 * the cancellation voucher, when the ride needs one.
 */
@Serializable
data class RideCancellation(
    @SerialName("ride_version")
    val rideVersion: Int,
    @SerialName("cancellation_statement_id")
    val cancellationStatementId: String?,
    @SerialName("code")
    val voucherCode: String?,
)
