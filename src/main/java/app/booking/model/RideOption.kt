package app.booking.model

import booking.ItemEntry

/**
 * An option of the whole ride, as the booking form changes it.
 */
typealias RideOption = ItemEntry
