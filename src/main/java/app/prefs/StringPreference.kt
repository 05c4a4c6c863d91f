package app.prefs

import android.content.SharedPreferences

/**
 * A Preference where the values are simple String type.
 */
class StringPreference(
    private val preferences: SharedPreferences,
    private val key: String,
) : PersistedValue<String?> {

    override var value: String?
        get() = preferences.getString(key, null)
        set(value) {
            // apply() writes asynchronously; a null value removes the key, so the getter returns
            // null.
            preferences.edit().putString(key, value).apply()
        }
}
