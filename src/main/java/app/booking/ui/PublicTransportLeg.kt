package app.booking.ui

/**
 * The booking content's name for one displayed leg.
 */
internal typealias PublicTransportLeg = app.itinerary.Hop
