/*
 * Wraps a persisted boolean. get reads its current value, and clear writes true instead of
 * removing it.
 */
package app.auth.di

import app.prefs.PersistedValue

class SeenPersistenceRepository(
    private val isAutonomousOnboardingSeen: PersistedValue<Boolean>
) : BoolPreference {

    override fun get(): Boolean =
        isAutonomousOnboardingSeen.value

    override fun clear() {
        isAutonomousOnboardingSeen.value = true
    }
}
