/*
 * Builds coachmark persistence on a string-set preference whose name contains the given key.
 */
package app.coachmark

import android.content.SharedPreferences
import app.prefs.stringSetPreference

internal class PersistenceFactory(private val key: String) {

    fun createPersistence(sharedPreferences: SharedPreferences): CoachmarkPersistence =
        PreferencesCoachmarkPersistence(
            sharedPreferences.stringSetPreference("coachmark_is_{$key}_seen")
        )

}
