package app.destination

import app.display.BookingRequest

/** The way to the passenger options screen for [request]. */
fun SylaVoDirections(request: BookingRequest): Destination = SylaVoDestination(request)
