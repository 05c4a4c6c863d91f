/*
 * A global access point for the ride holder. instance must be assigned before get() is called, or
 * reading the lateinit property throws.
 */
package ride

interface RideHolder {
    val currentRide: CurrentRideSource

    companion object {
        lateinit var instance: RideHolder

        fun get(): RideHolder = instance
    }
}
