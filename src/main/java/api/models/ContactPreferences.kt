package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's e-mail address and what may be sent to it.
 */
@Serializable
data class ContactPreferences(
    @SerialName("email_address")
    val emailAddress: String,
    val newsletter: Boolean? = null,
    val receipt: Boolean? = null,
    @SerialName("confirmed")
    val isConfirmed: Boolean? = null,
)
