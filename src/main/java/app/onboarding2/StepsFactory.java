/*
 * Factory that builds a new UserProfileFetcher on each get() from a SessionRepository and a
 * GetUserProfileAction, taken from its two providers in that order.
 */
package app.onboarding2;

import app.bootstrap.SessionRepository;
import app.user.GetUserProfileAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StepsFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;

    private StepsFactory(Provider provider, Provider provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static StepsFactory create(Provider provider, Provider provider2) {
        return new StepsFactory(provider, provider2);
    }

    public static UserProfileFetcher provideSteps(SessionRepository sessionRepository, GetUserProfileAction getUserProfileAction) {
        return new UserProfileFetcher(sessionRepository, getUserProfileAction);
    }

    @Override
    public UserProfileFetcher get() {
        // The casts accept null, so a null from either provider is passed on to the constructor
        // unchecked.
        return provideSteps((SessionRepository) this.firstProvider.get(), (GetUserProfileAction) this.secondProvider.get());
    }
}
