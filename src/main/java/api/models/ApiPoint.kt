/*
 * A latitude and longitude pair with a fixed serial name. AnyValue reads it from any JSON object.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiPoint")
data class ApiPoint(
    val lat: Double,
    val lng: Double,
)
