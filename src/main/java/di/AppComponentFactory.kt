package di

import app.config2.AppConfig
import app.core2.ContextProvider
import app.environment.EnvironmentProvider
import app.network3.ServiceRegistry

/**
 * Builds a new component on every call from the global holders as they are then.
 */
internal fun createComponent(): DriverData {

    val component =
        AppComponentBuilder.create()
            .context(ContextProvider.instance)
            .config(AppConfig.instance)
            .serviceRegistry(ServiceRegistry.instance)
            .environment(EnvironmentProvider.instance)
            .build()

    return component
}

/**
 * The phone verification component under the names the login screens' factories build it by.
 */
internal object AppComponentFactory {
    fun component(): DriverData = createComponent()

    fun buildAppComponent(): DriverData = createComponent()
}
