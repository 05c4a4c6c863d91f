/*
 * Holds a postal address as seven plain strings, which kotlinx.serialization encodes and decodes
 * under a fixed serial name.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiAddress")
data class ApiAddress(
    val locationName: String,
    val streetName: String,
    val streetNumber: String,
    val postalCode: String,
    val city: String,
    val county: String,
    val country: String
) {
    /**
     * Empty, but lets companion extension functions be declared for ApiAddress.
     */
    companion object
}
