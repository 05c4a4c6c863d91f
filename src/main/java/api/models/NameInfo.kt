package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The code the passenger tells the driver.
 */
@Serializable
data class NameInfo(
    @SerialName("verification_code")
    val verificationCode: String? = null,
)
