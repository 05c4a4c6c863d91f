package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The driver of a ride, as far as the passenger may see them.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiRideDriver")
data class RideDriver(
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    val avatar: Avatar? = null,
) {
    /**
     * First and last name; null when neither is known.
     */
    val name: String?
        get() = listOfNotNull(firstName, lastName).joinToString(" ").ifEmpty { null }
}
