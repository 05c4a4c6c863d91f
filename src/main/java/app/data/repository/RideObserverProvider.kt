package app.data.repository

interface RideObserverProvider {

    fun getRideObserverRegistry(): DataRepository

    companion object {
        /**
         * Reading this before anything assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var instance: RideObserverProvider
    }
}
