package app.booking;

import app.passenger.SylaVoStore;
import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.Dispatchers;

/**
 * Each get() resolves the SylaVoStore from its provider and builds a new SylaVoWriter, which saves
 * the first passenger on the IO dispatcher. No instance is cached.
 */
public final class PassengerSourceFactory implements Factory {
    private final Provider sylaVoStoreProvider;

    private PassengerSourceFactory(Provider sylaVoStoreProvider) {
        this.sylaVoStoreProvider = sylaVoStoreProvider;
    }

    public static PassengerSourceFactory create(Provider sylaVoStoreProvider) {
        return new PassengerSourceFactory(sylaVoStoreProvider);
    }

    public static SylaVoWriter newInstance(SylaVoStore sylaVoStore) {
        return new SylaVoWriter(sylaVoStore, Dispatchers.getIO());
    }

    @Override
    public SylaVoWriter get() {
        return newInstance((SylaVoStore) sylaVoStoreProvider.get());
    }
}
