package app.prefs

import android.content.SharedPreferences

/**
 * A Preference where the values are sets of Strings.
 */
class StringSetPreference(
    private val preferences: SharedPreferences,
    private val key: String,
) : PersistedValue<Set<String>> {

    /**
     * An unset key reads as an empty set; the non-null default keeps the !! from failing.
     */
    override var value: Set<String>
        get() = preferences.getStringSet(key, emptySet())!!
        set(value) {
            preferences.edit().putStringSet(key, value).apply()
        }
}
