/*
 * Dagger factory combining a SylaVoStore and a UserProfileRepository2 into a new SettingsResolver
 * per get(); create only stores the two providers.
 */
package app.booking;

import app.passenger.SylaVoStore;
import app.userprofile.UserProfileRepository2;

import dagger.internal.Provider;

public final class SettingsFactory implements dagger.internal.Factory {
    /**
     * Raw Providers; get() casts their results, so a wrongly bound type fails with
     * ClassCastException at that call.
     */
    private final Provider sylaVoStoreProvider;
    private final Provider userProfileRepositoryProvider;

    private SettingsFactory(Provider sylaVoStoreProvider, Provider userProfileRepositoryProvider) {
        this.sylaVoStoreProvider = sylaVoStoreProvider;
        this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    }

    public static SettingsFactory create(Provider sylaVoStoreProvider, Provider userProfileRepositoryProvider) {
        return new SettingsFactory(sylaVoStoreProvider, userProfileRepositoryProvider);
    }

    public static SettingsResolver newInstance(SylaVoStore sylaVoStore,
            UserProfileRepository2 userProfileRepository) {
        return new SettingsResolver(sylaVoStore, userProfileRepository);
    }

    @Override
    public SettingsResolver get() {
        // Resolved store first, then repository, matching the parameter order of newInstance.
        return newInstance((SylaVoStore) sylaVoStoreProvider.get(),
                (UserProfileRepository2) userProfileRepositoryProvider.get());
    }
}
