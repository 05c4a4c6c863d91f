package app.coachmark

import app.prefs.PreferencesHolder

/**
 * The coachmark component under the name buildChainRequest returns it by.
 */
typealias ApiService = CoachmarkComponent

/**
 * Builds a coachmark component from the preferences, the persistence of one key and the manager of
 * the chains, as createCoachmarkComponent does.
 */
internal class ApiRequestBuilder private constructor() {
    private var preferences: PreferencesHolder? = null
    private var persistence: PersistenceFactory? = null
    private var manager: CoachmarkManagerFactory? = null

    fun setPreferences(preferences: PreferencesHolder) = apply { this.preferences = preferences }

    fun setPersistence(persistence: PersistenceFactory) = apply { this.persistence = persistence }

    fun setManager(manager: CoachmarkManagerFactory) = apply { this.manager = manager }

    fun build(): ApiService {
        val preferences = requireNotNull(preferences) { "preferences must be set" }
        val persistence = requireNotNull(persistence) { "persistence must be set" }
        val manager = requireNotNull(manager) { "manager must be set" }
        return CoachmarkComponent(manager.create(persistence.createPersistence(preferences.sharedPreferences)))
    }

    companion object {
        fun create() = ApiRequestBuilder()
    }
}
