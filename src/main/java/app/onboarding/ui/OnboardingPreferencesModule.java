/*
 * Wires the onboarding content view model. Builder takes a PreferencesHolder and a
 * UserAuthRepositoryProvider and supplies its own OnboardingPersistedValueProvider. Each
 * getViewModel call asks PreferenceRepositoryFactory for a new PersistedValue, built from the
 * holder's SharedPreferences and the user auth repository, and wraps it in a new
 * OnboardingViewModelImpl.
 */
package app.onboarding.ui;

import android.content.SharedPreferences;

import app.prefs.PersistedValue;
import app.prefs.PreferencesHolder;

import auth.AuthSession;
import auth.UserAuthRepositoryProvider;

import dagger.internal.Preconditions;

public abstract class OnboardingPreferencesModule {

    /**
     * Keeps the three dependencies and caches nothing, so every view model gets its own
     * PersistedValue.
     */
    private static final class OnboardingPreferencesComponentImpl implements OnboardingViewModelFactory {
        private final PreferencesHolder preferencesHolder;
        private final OnboardingPreferencesComponentImpl self;
        private final UserAuthRepositoryProvider userAuthRepositoryProvider;
        private final OnboardingPersistedValueProvider persistedValueProvider;
        @Override
        public OnboardingContentViewModel getViewModel() { return this.createViewModel(); }
        OnboardingPreferencesComponentImpl(OnboardingPersistedValueProvider persistedValueProvider, PreferencesHolder preferencesHolder, UserAuthRepositoryProvider userAuthRepositoryProvider) {
            this.self = this;
            this.persistedValueProvider = persistedValueProvider;
            this.preferencesHolder = preferencesHolder;
            this.userAuthRepositoryProvider = userAuthRepositoryProvider;
        }
        OnboardingViewModelImpl createViewModel() { return new OnboardingViewModelImpl(this.providePreferenceRepository()); }
        /**
         * Fetches SharedPreferences and the AuthSession anew on each call. A null from either
         * holder makes checkNotNullFromComponent throw NullPointerException before the provider
         * runs.
         */
        public PersistedValue providePreferenceRepository() { return PreferenceRepositoryFactory.create(this.persistedValueProvider, (SharedPreferences)Preconditions.checkNotNullFromComponent(this.preferencesHolder.getSharedPreferences()), (AuthSession)Preconditions.checkNotNullFromComponent(this.userAuthRepositoryProvider.getUserAuthRepository())); }
    }

    public static final class Builder {
        private PreferencesHolder preferencesHolder;
        private UserAuthRepositoryProvider userAuthRepositoryProvider;
        private OnboardingPersistedValueProvider persistedValueProvider;
        /**
         * Stores the UserAuthRepositoryProvider that supplies the AuthSession, and rejects null at
         * once.
         */
        public Builder setPreferencesDao(UserAuthRepositoryProvider userAuthRepositoryProvider) { this.userAuthRepositoryProvider = (UserAuthRepositoryProvider)Preconditions.checkNotNull(userAuthRepositoryProvider); return this; }
        /**
         * persistedValueProvider has no setter and is always defaulted here. The other two fields
         * are passed to Preconditions.checkBuilderRequirement with their classes before construction.
         */
        public OnboardingViewModelFactory build() { if (this.persistedValueProvider == null) { this.persistedValueProvider = new OnboardingPersistedValueProvider(); } Preconditions.checkBuilderRequirement(this.preferencesHolder, PreferencesHolder.class); Preconditions.checkBuilderRequirement(this.userAuthRepositoryProvider, UserAuthRepositoryProvider.class); return new OnboardingPreferencesComponentImpl(this.persistedValueProvider, this.preferencesHolder, this.userAuthRepositoryProvider); }
        /**
         * Stores the PreferencesHolder that supplies SharedPreferences; leaving it unset makes
         * build fail.
         */
        public Builder setRepository(PreferencesHolder preferencesHolder) { this.preferencesHolder = (PreferencesHolder)Preconditions.checkNotNull(preferencesHolder); return this; }
        private Builder() {}
    }

    /**
     * The only entry point, since the Builder constructor is private.
     */
    public static Builder builder() { return new Builder(); }
}
