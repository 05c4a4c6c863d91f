package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Changes the user record of the given version; null fields stay as they are.
 */
@Serializable
data class UserProfileModel(
    val version: Int,
    @SerialName("first_name")
    val firstName: String? = null,
    @SerialName("last_name")
    val lastName: String? = null,
    val email: ContactPreferences? = null,
    @SerialName("terms_accepted")
    val termsAccepted: Boolean? = null,
    @SerialName("analytics_tracking")
    val tracking: Boolean? = null,
    @SerialName("additional_data")
    val additionalData: UserData.AdditionalData? = null,
)
