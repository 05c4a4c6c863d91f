/*
 * Global holder for one SessionProvider. instance must be assigned before get, instance() or
 * provide() is called, and all three return it unchanged.
 */
package app.bootstrap

interface SessionProvider {

    companion object {
        lateinit var instance: SessionProvider

        fun get(): SessionProvider = instance

        fun instance(): SessionProvider = instance

        fun provide(): SessionProvider = instance

        /** The session repository of the holder. */
        val sessionRepository: SessionRepository get() = instance.getSessionRepository()
    }

    fun getSessionRepository(): SessionRepository
}
