/*
 * Exposes a Resolver and a ScreenDataSource through a global lateinit instance, which get()
 * returns.
 */
package app.outdated

interface AppUpdateProvider {
    val updateCheck: Resolver
    val potentialAppUpdateProvider: ScreenDataSource

    companion object {
        lateinit var instance: AppUpdateProvider

        fun get(): AppUpdateProvider = instance
    }
}
