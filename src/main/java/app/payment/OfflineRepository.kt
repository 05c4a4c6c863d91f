package app.payment

import android.content.SharedPreferences

/**
 * The offline data kept per organisation, in its own preferences file: RepositoryLookupImpl reads
 * an organisation's entry by its uuid, RepositoryRefresherImpl drops them all.
 */
class OfflineRepository(private val preferences: SharedPreferences) {

    /** The stored entry of the organisation, null when there is none. */
    fun loadByOrgUuid(orgUuid: String): Any? = preferences.getString(orgUuid, null)

    fun clearEverything() {
        preferences.edit().clear().apply()
    }
}
