package app.coachmark

import app.prefs.PreferencesHolder

/**
 * Holds the coachmark controller of one screen.
 */
class CoachmarkComponent(val manager: CoachmarkController)

/**
 * The seen chains are kept per persistence key in the shared preferences.
 */
fun createCoachmarkComponent(persistenceKey: String, chains: List<KeyChain>): CoachmarkComponent =
    CoachmarkComponent(
        CoachmarkManagerFactory(chains).create(
            PersistenceFactory(persistenceKey).createPersistence(PreferencesHolder.get().sharedPreferences)
        )
    )
