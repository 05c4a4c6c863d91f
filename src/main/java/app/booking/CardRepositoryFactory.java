package app.booking;

import network.RideService;

import s10.i_2;

/**
 * Each get() pulls a RideService from the provider and wraps it in a new CardRepository. No
 * instance is cached.
 */
public final class CardRepositoryFactory implements s10.e_2 {
    private final i_2 rideServiceProvider;

    private CardRepositoryFactory(i_2 rideServiceProvider) {
        this.rideServiceProvider = rideServiceProvider;
    }

    public static CardRepositoryFactory create(i_2 rideServiceProvider) {
        return new CardRepositoryFactory(rideServiceProvider);
    }

    public static CardRepository newInstance(RideService rideService) {
        return new CardRepository(rideService);
    }

    @Override
    public CardRepository get() {
        return newInstance((RideService) rideServiceProvider.get());
    }
}
