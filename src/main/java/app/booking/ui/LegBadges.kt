package app.booking.ui

import api.models.BookedSolution
import app.display.toVehicleIcon
import design.TransportIcons

/**
 * The icon on a leg's badge: the vehicle icon of its transport.
 */
fun BookedSolution.Leg.badgeColor(): Int = toVehicleIcon()

/**
 * The colour of a leg's bar: walking and DRT have their own, every other mode the fallback.
 */
fun BookedSolution.Leg.badgeTextColor(): Int = when (mode) {
    BookedSolution.Leg.TransportMode.WALK -> TransportIcons.walk
    BookedSolution.Leg.TransportMode.DRT -> TransportIcons.drt
    else -> TransportIcons.fallback
}
