package app.booking;

import app.passenger.SylaVoStore;

import dagger.internal.Provider;

/**
 * Each get() resolves the SylaVoStore from its provider and builds a new
 * SylaVoWriter. No instance is cached.
 */
public final class ProfileFactory implements dagger.internal.Factory {
    private final Provider sylaVoStoreProvider;

    private ProfileFactory(Provider sylaVoStoreProvider) {
        this.sylaVoStoreProvider = sylaVoStoreProvider;
    }

    public static ProfileFactory create(Provider sylaVoStoreProvider) {
        return new ProfileFactory(sylaVoStoreProvider);
    }

    public static SylaVoWriter newInstance(SylaVoStore sylaVoStore) {
        return new SylaVoWriter(sylaVoStore);
    }

    @Override
    public SylaVoWriter get() {
        return newInstance((SylaVoStore) sylaVoStoreProvider.get());
    }
}
