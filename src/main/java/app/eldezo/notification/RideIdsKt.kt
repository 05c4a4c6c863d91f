package app.eldezo.notification

import app.display.EldeZo

// Dates of processed rides where ride creation and booking did not both succeed.
internal fun List<EldeZo.Result>.collectIds() =
    filter { it.processed && !(it.rideCreateSuccess == true && it.bookingSuccess == true) }
        .map { it.rideDate }
