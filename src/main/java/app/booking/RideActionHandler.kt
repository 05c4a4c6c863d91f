package app.booking

import app.constraints.BookingConstraints
import app.display.Passenger

/**
 * Kotlin form of RideActionHandler.java (build this one, leave the .java out): its implementer
 * (SylaVoWriter) overrides a suspend saveOptions, and the options step calls save.
 */
interface RideActionHandler {

    suspend fun saveOptions(passenger: Passenger, constraints: BookingConstraints?)

    suspend fun save(passenger: Passenger, constraints: BookingConstraints?) = saveOptions(passenger, constraints)
}
