package app.network3

import app.network2.PassengerService

interface ServiceRegistry {
    fun getService(): PassengerService

    /** This registry, as the support screen's factory hands it to its component. */
    fun component(): ServiceRegistry = this

    /** This registry, for callers that read `registry.get()`. */
    fun get(): ServiceRegistry = this

    companion object {
        /**
         * Must be assigned before first read, otherwise access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: ServiceRegistry

        fun get(): ServiceRegistry = instance

        fun registry(): ServiceRegistry = instance

        val registry: ServiceRegistry get() = instance
    }
}
