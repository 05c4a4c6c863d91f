package app.display

import api.models.BookedSolution
import api.models.TransportPass
import app.text.TextRef

// The leg texts and icons of RideMapper in the call form TripItemMapper uses.

internal fun toPaymentInfo(paymentMethod: TransportPass): TextRef = paymentMethod.toPaymentInfo()

internal fun toVehicleIcon(leg: BookedSolution.Leg): Int = leg.toVehicleIcon()

internal fun toTransportIcon(leg: BookedSolution.Leg): Int = leg.toTransportIcon()
