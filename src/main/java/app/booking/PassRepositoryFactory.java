package app.booking;

import dagger.internal.Factory;
import dagger.internal.Provider;
import network.RideService;

/**
 * Each get() resolves the RideService from its provider and builds a new SolroLioHandler, the
 * ride-end validation the options step creates rides with. No instance is cached.
 */
public final class PassRepositoryFactory implements Factory {
    private final Provider rideServiceProvider;

    private PassRepositoryFactory(Provider rideServiceProvider) {
        this.rideServiceProvider = rideServiceProvider;
    }

    public static PassRepositoryFactory create(Provider rideServiceProvider) {
        return new PassRepositoryFactory(rideServiceProvider);
    }

    public static SolroLioHandler newInstance(RideService rideService) {
        return new SolroLioHandler(rideService);
    }

    @Override
    public SolroLioHandler get() {
        return newInstance((RideService) rideServiceProvider.get());
    }
}
