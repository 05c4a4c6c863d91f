package app.data.repository

interface RideObserverProvider {

    fun getRideObserverRegistry(): DataRepository

    companion object {
        /**
         * Reading this before anything assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var instance: RideObserverProvider

        /** The companion under the name the factories read it by; get() returns the instance. */
        val DEFAULT: Companion get() = this

        fun get(): RideObserverProvider = instance
    }
}
