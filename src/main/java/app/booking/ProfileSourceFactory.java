package app.booking;

import dagger.internal.Factory;
import dagger.internal.Provider;
import network.EldeZoService;

/**
 * Each get() resolves the EldeZoService from its provider and builds a new EldeZoLoader, which
 * creates the ride series. No instance is cached.
 */
public final class ProfileSourceFactory implements Factory {
    private final Provider eldeZoServiceProvider;

    private ProfileSourceFactory(Provider eldeZoServiceProvider) {
        this.eldeZoServiceProvider = eldeZoServiceProvider;
    }

    public static ProfileSourceFactory create(Provider eldeZoServiceProvider) {
        return new ProfileSourceFactory(eldeZoServiceProvider);
    }

    public static EldeZoLoader newInstance(EldeZoService eldeZoService) {
        return new EldeZoLoader(eldeZoService);
    }

    @Override
    public EldeZoLoader get() {
        return newInstance((EldeZoService) eldeZoServiceProvider.get());
    }
}
