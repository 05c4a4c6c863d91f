package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The name the passenger gave a ride, and the code the driver checks at pickup.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiNameInfo")
data class NameInfo(
    val text: String? = null,
    @SerialName("verification_code") val verificationCode: String? = null,
)
