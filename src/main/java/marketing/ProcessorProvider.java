/*
 * Dagger factory that builds a UserProfilePushConsentChecker around a UserProfileRepository2. Each
 * get reads the repository from its provider and constructs a new checker, with no null check,
 * since a constructor cannot return null.
 */
package marketing;

import app.userprofile.UserProfileRepository2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProcessorProvider implements Factory<UserProfilePushConsentChecker> {
    private final Provider<UserProfileRepository2> source;

    private ProcessorProvider(Provider<UserProfileRepository2> source) {
        this.source = source;
    }

    @Override
    public UserProfilePushConsentChecker get() {
        return provideProcessor(source.get());
    }

    public static ProcessorProvider create(Provider<UserProfileRepository2> source) {
        return new ProcessorProvider(source);
    }

    public static UserProfilePushConsentChecker provideProcessor(UserProfileRepository2 userProfileRepository) {
        return new UserProfilePushConsentChecker(userProfileRepository);
    }
}
