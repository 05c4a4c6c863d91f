package app.prefs

import android.content.SharedPreferences

/**
 * Creates a Preference where the values are simple String type.
 */
fun SharedPreferences.stringPreference(
    key: String,
): PersistedValue<String?> {
    return StringPreference(this, key)
}

/**
 * Creates a Preference where the values are booleans
 */
fun SharedPreferences.booleanPreference(
    key: String,
    defaultValue: Boolean?,
): PersistedValue<Boolean> {
    // A null defaultValue makes reading the value throw until it has been written once.
    return BooleanPreference(this, key, defaultValue)
}

fun SharedPreferences.stringSetPreference(
    key: String,
): PersistedValue<Set<String>> {
    return StringSetPreference(this, key)
}
