/*
 * Builds the FCM token objects. The state repository combines a SharedPreferences string stored
 * under fcmTokenState, the backend registrar and a Firebase token provider. The listener and the
 * syncer each take a state repository passed in by the caller.
 */
package app.fcm

import android.content.SharedPreferences
import app.network2.PassengerService
import app.prefs.stringPreference
import app.userprofile.UserProfileRepository
import registry.TokenEventListener

class TokenModule {

    fun tokenEventListener(stateRepo: FcmTokenStateRepository2): TokenEventListener {
        return FcmTokenRegistrar(stateRepo)
    }

    fun fcmTokenStateRepository(
        preferences: SharedPreferences,
        iokiService: PassengerService,
    ): FcmTokenStateRepository2 {

        // PersistedTokenState reads the starting state from this preference and writes each
        // settled state back to it.
        val persistentState = preferences.stringPreference("fcmTokenState")
        return FcmTokenStateRepository(
            PersistedTokenState(persistentState),
            BackendTokenRegistrar(iokiService),
            FirebaseTokenProvider(),
        )
    }

    fun tokenSyncer(
        userProfileRepository: UserProfileRepository,
        tokenStateRepository: FcmTokenStateRepository2,
    ): Lifecycle {
        return FcmTokenSyncer(userProfileRepository, tokenStateRepository)
    }
}
