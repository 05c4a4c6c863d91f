package app.booking;

import app.passenger.SylaVoStore;

import s10.i_2;

/**
 * Each get() resolves the SylaVoStore from its provider and builds a new
 * SylaVoWriter. No instance is cached.
 */
public final class ProfileFactory implements s10.e_2 {
    private final i_2 sylaVoStoreProvider;

    private ProfileFactory(i_2 sylaVoStoreProvider) {
        this.sylaVoStoreProvider = sylaVoStoreProvider;
    }

    public static ProfileFactory create(i_2 sylaVoStoreProvider) {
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
