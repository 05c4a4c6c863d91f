package app.booking;

import app.passenger.SylaVoStore;
import app.userprofile.UserProfileRepository2;
import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.Dispatchers;

/**
 * Each get() resolves the SylaVoStore and the UserProfileRepository2 from their providers and builds
 * a new SylaVoSource, which builds the booking options on the IO dispatcher. No instance is cached.
 */
public final class UserProfileSourceFactory implements Factory {
    private final Provider sylaVoStoreProvider;
    private final Provider userProfileRepositoryProvider;

    private UserProfileSourceFactory(Provider sylaVoStoreProvider, Provider userProfileRepositoryProvider) {
        this.sylaVoStoreProvider = sylaVoStoreProvider;
        this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    }

    public static UserProfileSourceFactory create(Provider sylaVoStoreProvider, Provider userProfileRepositoryProvider) {
        return new UserProfileSourceFactory(sylaVoStoreProvider, userProfileRepositoryProvider);
    }

    public static SylaVoSource newInstance(SylaVoStore sylaVoStore, UserProfileRepository2 userProfileRepository2) {
        return new SylaVoSource(sylaVoStore, userProfileRepository2, Dispatchers.getIO());
    }

    @Override
    public SylaVoSource get() {
        return newInstance((SylaVoStore) sylaVoStoreProvider.get(), (UserProfileRepository2) userProfileRepositoryProvider.get());
    }
}
