package app.display

import app.destination.Destination
import app.destination.SylaVoDestination
import booking.BookingRequestArgs

/** The booking options screen for [args]. */
fun BookingRequest(args: BookingRequestArgs): Destination = SylaVoDestination(args.request)
