/*
 * Factory that constructs an UpdateUserProfileUseCase from a SignUpApi, a UserProfileRepository2
 * and a GetUserProfileAction, each read from its provider on every get(). Nothing is cached, so
 * two get() calls return two distinct use-case objects.
 */
package app.onboarding2;

import network.SignUpApi;
import app.user.GetUserProfileAction;
import app.userprofile.UserProfileRepository2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SourceFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    private SourceFactory(Provider provider, Provider provider2, Provider provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static SourceFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new SourceFactory(provider, provider2, provider3);
    }

    public static UpdateUserProfileUseCase provideSource(SignUpApi signUpApi, UserProfileRepository2 userProfileRepository2, GetUserProfileAction getUserProfileAction) {
        return new UpdateUserProfileUseCase(signUpApi, userProfileRepository2, getUserProfileAction);
    }

    @Override
    public UpdateUserProfileUseCase get() {
        // The three casts follow the create() argument order; providers passed in another order
        // yield a ClassCastException here.
        return provideSource((SignUpApi) this.firstProvider.get(), (UserProfileRepository2) this.secondProvider.get(), (GetUserProfileAction) this.thirdProvider.get());
    }
}
