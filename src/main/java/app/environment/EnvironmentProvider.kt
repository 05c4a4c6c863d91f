package app.environment

import java.util.Optional

/**
 * Hands the selected [Environment] to the screens' components.
 */
class EnvironmentProvider(val environment: Environment) {

    /**
     * The environment's name for the login screen's label; empty in production, where no label
     * shows.
     */
    fun getOptionalConfig(): Optional<String> =
        if (environment.name == Environment.PRODUCTION) Optional.empty() else Optional.of(environment.name)

    companion object HOLDER {
        /**
         * Assigned by the Application before any screen reads it.
         */
        lateinit var instance: EnvironmentProvider

        @JvmStatic
        fun get(): EnvironmentProvider = instance

        val holder: EnvironmentProvider
            get() = instance
    }
}
