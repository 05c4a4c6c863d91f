package api.models

import app.time.Timestamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fixed serial name survives package moves; JSON key "fee" is read into feeObject.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiCancellationVoucherResponse")
data class ApiCancellationVoucherResponse(
    val type: String,
    val code: String,
    @SerialName("fee") val feeObject: Amount,
    @SerialName("valid_until") val validUntil: Timestamp,
    @SerialName("updated_at") val updatedAt: Timestamp
) {
    /** The fee to pay for cancelling, as the voucher repository reads it. */
    val fee: Amount get() = feeObject

    companion object
}
