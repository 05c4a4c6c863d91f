package app.booking;

import dagger.internal.Factory;
import dagger.internal.Provider;

import network.EldeZoService;

/**
 * Dagger factory for EldeZoLoader. Each get() wraps the current EldeZoService binding in a
 * new loader.
 */
public final class ServiceProvider implements Factory<EldeZoLoader> {
    private final Provider provider;

    private ServiceProvider(Provider provider) {
        this.provider = provider;
    }

    public static ServiceProvider create(Provider provider) {
        return new ServiceProvider(provider);
    }

    public static EldeZoLoader newInstance(EldeZoService eldeZoService) {
        return new EldeZoLoader(eldeZoService);
    }

    @Override
    public EldeZoLoader get() {
        return newInstance((EldeZoService) this.provider.get());
    }
}
