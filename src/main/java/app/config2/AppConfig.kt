package app.config2

interface AppConfig {
    val locale: java.util.Locale;
    val viewModelFactory: AppIdentity;
    /**
     * Null is allowed, so callers must handle a missing feature set.
     */
    val enabledFeatures: Set<Any>?;

    companion object {
        /**
         * Must be assigned before first read, or access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: AppConfig

        fun get(): AppConfig = instance

        fun component(): AppConfig = instance

        /** The installed config's locale, as the view model factories pass it. */
        val locale: java.util.Locale get() = instance.locale

        /** How long a screen waits at most for its content before it shows its coachmarks, in milliseconds. */
        const val defaultCoachmarkDelay: Long = 1000L
    }
}
