package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A pass number as shown to the passenger; masked numbers are shown through a resource.
 */
@Serializable
data class TransportPass(
    @SerialName("number")
    val maskedNumber: String,
    @SerialName("masked")
    val isMasked: Boolean = false,
)
