package app.ride2

interface RideRepositoryProvider {
    val rideRepository: RideRepository

    companion object {
        /**
         * Must be assigned before first read, otherwise access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: RideRepositoryProvider
    }

    /** The holder the booking factory reads the provider through; get() returns instance. */
    object HOLDER {
        fun get(): RideRepositoryProvider = instance
    }
}
