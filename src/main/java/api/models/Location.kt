package api.models

import app.time.Timestamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A point of a ride: origin, pickup, dropoff, destination, or the start or end of a leg. The
 * getters after the constructor are other names callers use for the same fields and are not
 * part of the JSON.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiLocation")
data class Location(
    val lat: Double,
    val lng: Double,
    @SerialName("location_name") val locationName: String? = null,
    @SerialName("street_name") val streetName: String? = null,
    @SerialName("street_number") val streetNumber: String? = null,
    @SerialName("postal_code") val postalCode: String? = null,
    val city: String? = null,
    val county: String? = null,
    val country: String? = null,
    val type: String? = null,
    val time: Timestamp? = null,
    @SerialName("waypoint_type") val waypointType: String? = null,
    @SerialName("station_id") val stationId: String? = null,
    @SerialName("walking_duration") val walkingDuration: Long? = null,
    // Encoded polyline of the walk to or from this point.
    @SerialName("walking_track") val walkingTrack: String? = null,
    val station: TripDetailsResponse? = null,
    @SerialName("display_times") val displayTimes: List<Timestamp> = emptyList(),
) : Addressable {
    val latitude: Double get() = lat
    val longitude: Double get() = lng
    val name: String? get() = locationName
    /** The station a leg of the ride's itinerary names: a tap on it goes to StationClickReducer (see [id]). */
    val label: String? get() = stationId
    val timestamp: Timestamp? get() = time
    val pickupTime: Timestamp? get() = time
    val times: List<Timestamp> get() = displayTimes
    val timestamps: List<Timestamp> get() = displayTimes
    fun timestamps(): List<Timestamp> = displayTimes
    val tripDetails: TripDetailsResponse? get() = station
    /** The station this location is at; StationClickReducer matches clicked stations by it. */
    val id: String? get() = stationId

    /**
     * Missing parts become empty strings.
     */
    override val address: ApiAddress
        get() = ApiAddress(
            locationName = locationName.orEmpty(),
            streetName = streetName.orEmpty(),
            streetNumber = streetNumber.orEmpty(),
            postalCode = postalCode.orEmpty(),
            city = city.orEmpty(),
            county = county.orEmpty(),
            country = country.orEmpty(),
        )
}

/**
 * The same location under the name most callers use.
 */
typealias Location2 = Location

/**
 * Origin and destination of a ride request are sent as locations.
 */
typealias WaypointInput = Location
