package app.itinerary

import androidx.compose.runtime.Composable
import api.models.BookedSolution
import app.core.StringIds
import app.geo.GeoPoint
import app.text.TextRef
import app.text.compose.resolve
import design.TransportIcons

/**
 * One leg of a booked solution, ready to display: each end with its place, time, point and
 * details, then the leg's duration, mode, payment text and icons.
 */
data class Hop(
    val originPlace: String,
    val originCalendarTime: String,
    val originPoint: GeoPoint,
    val originDetails: String?,
    val destinationPlace: String,
    val destinationCalendarTime: String,
    val destinationPoint: GeoPoint,
    val destinationDetails: String?,
    val durationSeconds: Int,
    val transportMode: BookedSolution.Leg.TransportMode,
    val paymentInfo: TextRef,
    val transportIcon: Int,
    val vehicleIcon: Int,
    val drtOptions: List<Int>,
    // The booked legs carry no stop list; a builder that knows the count passes it.
    val stopCount: Int = 0,
) {
    // The names SingleItinerary reads the same fields by.
    val departureTime: String get() = originCalendarTime
    val arrivalTime: String get() = destinationCalendarTime
    val routeName: String get() = originPlace
    val primaryActionText: String? get() = originDetails
    val secondaryActionText: String? get() = destinationDetails
    val stationName: TextRef get() = paymentInfo
    val transportIconRes: Int get() = vehicleIcon
    val iconResIds: List<Int> get() = drtOptions

    /** Only a DRT leg has details behind its label. */
    val isInfoEnabled: Boolean get() = transportMode == BookedSolution.Leg.TransportMode.DRT

    /** The colour of the leg's bar: walking and DRT have their own, every other mode the fallback. */
    val transportColor: Int
        get() = when (transportMode) {
            BookedSolution.Leg.TransportMode.WALK -> TransportIcons.walk
            BookedSolution.Leg.TransportMode.DRT -> TransportIcons.drt
            else -> TransportIcons.fallback
        }

    /** The leg's duration in whole minutes. */
    val durationText: String
        @Composable get() = TextRef.ofResource(StringIds.durationText, durationSeconds / 60).resolve()
}
