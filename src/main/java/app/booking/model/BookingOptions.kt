package app.booking.model

/**
 * Bundles passengers, ride options and driver note; both lists may be empty.
 */
data class BookingOptions(
    val passengers: List<PoolingPassenger>,
    val rideOptions: List<RideOption>,
    val driverNote: DriverNote
) {
    /** The ride options, as the options step reads them. */
    val options: List<RideOption>
        get() = rideOptions
}
