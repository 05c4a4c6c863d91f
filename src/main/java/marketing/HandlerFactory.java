/*
 * Dagger factory that builds a UserProfileMarketingConsentChecker around a UserProfileRepository2.
 * Each get reads the repository from its provider and constructs a new checker, so calls never
 * share an instance.
 */
package marketing;

import app.userprofile.UserProfileRepository2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HandlerFactory implements Factory<UserProfileMarketingConsentChecker> {
    private final Provider<UserProfileRepository2> source;

    private HandlerFactory(Provider<UserProfileRepository2> source) {
        this.source = source;
    }

    @Override
    public UserProfileMarketingConsentChecker get() {
        return provideHandler(source.get());
    }

    public static HandlerFactory create(Provider<UserProfileRepository2> source) {
        return new HandlerFactory(source);
    }

    public static UserProfileMarketingConsentChecker provideHandler(UserProfileRepository2 userProfileRepository) {
        return new UserProfileMarketingConsentChecker(userProfileRepository);
    }
}
