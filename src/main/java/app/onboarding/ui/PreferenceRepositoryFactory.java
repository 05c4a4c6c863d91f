package app.onboarding.ui;

import android.content.SharedPreferences;

import app.prefs.PersistedValue;

import auth.AuthSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PreferenceRepositoryFactory implements Factory {
    public static PersistedValue create(OnboardingPersistedValueProvider onboardingPersistedValueProvider, SharedPreferences sharedPreferences, AuthSession authSession) {
        // The provider's result passes through Preconditions.checkNotNullFromProvides before the cast, which throws
        // ClassCastException if it is not a PersistedValue.
        return (PersistedValue) Preconditions.checkNotNullFromProvides(onboardingPersistedValueProvider.providePersistedValue(sharedPreferences, authSession));
    }
}
