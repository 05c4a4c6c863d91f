/*
 * Builds an ApiService wired to shared preferences, persistence for key, and a manager over
 * chains.
 */
package app.coachmark

import app.prefs.PreferencesHolder

fun buildChainRequest(key: String, chains: List<KeyChain>): ApiService {
    return ApiRequestBuilder.create()
        .setPreferences(PreferencesHolder.Shared.get())
        .setPersistence(PersistenceFactory(key))
        .setManager(CoachmarkManagerFactory(chains))
        .build()
}
