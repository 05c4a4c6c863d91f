package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a leg is paid, as the backend shows it: a pass or card number, possibly masked.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiTransportPass")
data class TransportPass(
    @SerialName("masked") val isMasked: Boolean,
    @SerialName("masked_number") val maskedNumber: String,
    val details: String? = null,
)
