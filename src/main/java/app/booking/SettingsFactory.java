package app.booking;

import app.passenger.SylaVoStore;
import app.userprofile.UserProfileRepository2;

import s10.i_2;

/**
 * Each get() resolves the passenger options store and the user profile repository again and builds
 * a new SettingsResolver.
 */
public final class SettingsFactory implements s10.e_2 {
    private final i_2 sylaVoStoreProvider;
    private final i_2 userProfileRepositoryProvider;

    private SettingsFactory(i_2 sylaVoStoreProvider, i_2 userProfileRepositoryProvider) {
        this.sylaVoStoreProvider = sylaVoStoreProvider;
        this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    }

    public static SettingsFactory create(i_2 sylaVoStoreProvider, i_2 userProfileRepositoryProvider) {
        return new SettingsFactory(sylaVoStoreProvider, userProfileRepositoryProvider);
    }

    /**
     * The argument order must match SettingsResolver: the options store first, then the profile
     * repository.
     */
    public static SettingsResolver newInstance(SylaVoStore sylaVoStore,
            UserProfileRepository2 userProfileRepository) {
        return new SettingsResolver(sylaVoStore, userProfileRepository);
    }

    @Override
    public SettingsResolver get() {
        return newInstance((SylaVoStore) sylaVoStoreProvider.get(),
                (UserProfileRepository2) userProfileRepositoryProvider.get());
    }
}
