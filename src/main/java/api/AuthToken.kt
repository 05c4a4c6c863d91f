package api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The custom token that signs the user in to Firebase, and the id the user has there.
 */
@Serializable
data class AuthToken(
    @SerialName("custom_token")
    val customToken: String,
    @SerialName("partner_id")
    val partnerId: String,
)
