package api.models

import app.time.Timestamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A public transport departure at a station. The current time is set when live data differs
 * from the schedule.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiTransitEvent")
data class TransitEvent(
    val name: String,
    val direction: String? = null,
    val platform: String? = null,
    @SerialName("stop_name") val stopName: String? = null,
    @SerialName("transport_type") val transportType: PublicTransportType = PublicTransportType.UNSUPPORTED,
    @SerialName("scheduled_time") val scheduledTime: Timestamp,
    @SerialName("current_time") val currentTime: Timestamp? = null,
)
