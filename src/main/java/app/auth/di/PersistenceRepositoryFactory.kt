/*
 * Builds the seen-state repository over a boolean stored in the given SharedPreferences under
 * SEEN_KEY. The value reads false until something writes it.
 */
package app.auth.di

import android.content.SharedPreferences
import app.prefs.booleanPreference

class PersistenceRepositoryFactory {

    fun createRepository(sharedPreferences: SharedPreferences): BoolPreference {
        val booleanPreference = sharedPreferences.booleanPreference(SEEN_KEY, false)

        return SeenPersistenceRepository(
            isAutonomousOnboardingSeen = booleanPreference
        )
    }

    private companion object {
        const val SEEN_KEY = "is_autonomous_onboarding_seen"
    }
}
