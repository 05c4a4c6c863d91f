package app.config

import app.core2.ContextProvider
import app.root.DeviceRootChecker
import app.root.RootStatusObservable
import app.root.RootStatusSource
import config.ConfigModule

/**
 * Builds the device checks from the context; setContext has to be called before build().
 */
internal class ConfigBuilder private constructor() {

    private var contextProvider: ContextProvider? = null

    fun setContext(contextProvider: ContextProvider) = apply { this.contextProvider = contextProvider }

    fun build(): ConfigModule = Config(checkNotNull(contextProvider) { "ContextProvider must be set" })

    companion object {
        fun builder() = ConfigBuilder()
    }

    /**
     * One root check per module: its result is reported once.
     */
    private class Config(contextProvider: ContextProvider) : ConfigModule {
        override val rootStatusSource: RootStatusSource = RootStatusObservable(DeviceRootChecker(contextProvider.context))
    }
}
