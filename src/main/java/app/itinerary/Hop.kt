package app.itinerary

import api.models.BookedSolution
import app.geo.GeoPoint
import app.text.TextRef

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
)
