/*
 * Caches one geocoding session in memory and returns its id, fetching a new one through
 * GetGeocodingSessionAction whenever none is cached or isValid rejects the cached one; clear drops
 * the cache so the next getSession fetches again.
 */
package app.storage2

import app.result.getOrNull
import geocoding.GetGeocodingSessionAction

internal class SessionStore(
    private val getGeocodingSessionAction: GetGeocodingSessionAction,
) : SessionRepository {

    /**
     * Kept in memory only by this class.
     */
    private var session: Session? = null

    private suspend fun fetchSession() {
        session = getGeocodingSessionAction.invoke().getOrNull()
    }

    override fun clear() {
        session = null
    }

    override suspend fun getSession(): String {
        // Keeps fetching until a valid session is cached.
        while (true) {
            // Read once into a local so the null check, validity check and id all use the same
            // object, which smart casts on a mutable property cannot ensure.
            val current = session

            if (current != null && isValid(current)) {
                return current.id
            }

            fetchSession()
        }
    }
}
