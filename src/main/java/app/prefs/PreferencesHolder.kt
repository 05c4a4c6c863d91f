package app.prefs

import android.content.SharedPreferences

/**
 * Provides access to the [SharedPreferences] instance used
 * throughout the application.
 */
interface PreferencesHolder {

    val sharedPreferences: SharedPreferences

    companion object Shared {
        /**
         * Must be assigned before first access, otherwise reading throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: PreferencesHolder

        fun get(): PreferencesHolder = instance

        /** The shared preferences of the holder. */
        fun getSharedPreferences(): SharedPreferences = instance.sharedPreferences
    }
}
