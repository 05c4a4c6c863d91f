package app.prefs

import android.content.SharedPreferences

/**
 * A Preference where the values are boolean type.
 *
 * @param defaultValue the value to return when none has been set
 */
class BooleanPreference(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Boolean?,
) : PersistedValue<Boolean> {

    override var value: Boolean
        get() {
            // With no default, reading a key never written throws IllegalArgumentException instead
            // of returning false.
            require(defaultValue != null || preferences.contains(key)) {
                "The value for key '$key' was never set"
            }
            return preferences.getBoolean(key, defaultValue ?: false)
        }
        set(value) {
            preferences.edit().putBoolean(key, value).apply()
        }
}
