/*
 * Builds the persisted flag that records whether onboarding was shown, with a default that is true
 * exactly when the auth session already holds a token.
 */
package app.onboarding.ui

import android.content.SharedPreferences
import app.prefs.booleanPreference
import auth.AuthSession

internal class OnboardingPersistedValueProvider {
    fun providePersistedValue(
        sharedPreferences: SharedPreferences,
        userAuthRepository: AuthSession
    ) = sharedPreferences.booleanPreference(
        key = "didShowOnboarding",
        defaultValue = userAuthRepository.token != null
    )
}
