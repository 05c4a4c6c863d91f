package app.model

import android.net.Uri
import api.models.BookedSolution
import api.models.Location2
import api.models.Ride
import app.balance.PaymentMethod
import app.display.Passenger
import app.display.TicketSource as TicketData
import app.constraints.BookingConstraints
import kotlin.time.Instant
import java.time.ZoneId

/**
 * Only origin and destination are required; pickup, dropoff, payment, vehicle, driver and ticket
 * details may be null. As a data class, equality and copy() cover every field, so a change in any
 * one field gives an unequal value.
 */
data class RideData(
    val rideId: String,
    val rideVersion: Int,
    val timezone: ZoneId,
    val origin: Location2,
    val pickup: Location2?,
    val dropoff: Location2?,
    val destination: Location2,
    val verificationCode: String?,
    val paymentPrice: Charge?,
    val paymentMethod: PaymentMethod?,
    val validForPassengerUntil: Instant?,
    val publicTransportUri: Uri?,
    val vehicleData: VehicleData?,
    val route: Ride.Route?,
    val passengers: List<Passenger>,
    val bookingConstraints: BookingConstraints,
    val ticketData: TicketData?,
    val supportsUpdatingPassengers: Boolean,
    val supportsTicketing: Boolean,
    val cancellationReasonTranslated: String?,
    val productId: String,
    val driverData: DriverData?,
    val bookedSolution: BookedSolution?,
    val showPublicTransportTicketRequiredReminder: Boolean,
) {
    /** The name StationClickReducer reads [bookedSolution] by. */
    val solution: BookedSolution? get() = bookedSolution

    /** The door to unlock: the door unlock request is addressed by the ride's id (ServiceDoorUnlocker). */
    val doorId: String get() = rideId

    /** The vehicle's door flags, as the door unlock flow reads them (DoorUnlockController). */
    val tripStatus: VehicleData? = vehicleData
}
