package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Signs the user up; version is the version of the user record the sign-up applies to.
 */
@Serializable
data class User(
    @SerialName("first_name")
    val firstName: String?,
    @SerialName("last_name")
    val lastName: String?,
    @SerialName("terms_accepted")
    val termsAccepted: Boolean?,
    @SerialName("minimum_age_confirmed")
    val minimumAgeConfirmed: Boolean? = null,
    val email: ContactPreferences?,
    val version: Int,
)
