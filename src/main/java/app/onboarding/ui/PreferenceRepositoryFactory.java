package app.onboarding.ui;

import android.content.SharedPreferences;

import app.prefs.PersistedValue;

import auth.AuthSession;

import s10.e_2;
import s10.h_2;

public abstract class PreferenceRepositoryFactory implements e_2 {
    public static PersistedValue create(OnboardingPersistedValueProvider onboardingPersistedValueProvider, SharedPreferences sharedPreferences, AuthSession authSession) {
        // The provider's result passes through h_2.e before the cast, which throws
        // ClassCastException if it is not a PersistedValue.
        return (PersistedValue) h_2.e(onboardingPersistedValueProvider.providePersistedValue(sharedPreferences, authSession));
    }
}
