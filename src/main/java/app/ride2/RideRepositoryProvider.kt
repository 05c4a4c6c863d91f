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
}
