package app.booking;

import network.RideService;

import dagger.internal.Provider;

/**
 * Each get() pulls a RideService from the provider and wraps it in a new RideCancelHandler. No
 * instance is cached.
 */
public final class CardRepositoryFactory implements dagger.internal.Factory {
    private final Provider rideServiceProvider;

    private CardRepositoryFactory(Provider rideServiceProvider) {
        this.rideServiceProvider = rideServiceProvider;
    }

    public static CardRepositoryFactory create(Provider rideServiceProvider) {
        return new CardRepositoryFactory(rideServiceProvider);
    }

    public static RideCancelHandler newInstance(RideService rideService) {
        return new RideCancelHandler(rideService);
    }

    @Override
    public RideCancelHandler get() {
        return newInstance((RideService) rideServiceProvider.get());
    }
}
