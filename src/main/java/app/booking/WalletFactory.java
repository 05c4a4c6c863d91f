package app.booking;

import network.RideService;

import s10.i_2;

/**
 * Each get() pulls a RideService from the provider and wraps it in a new WalletLoader.
 */
public final class WalletFactory implements s10.e_2 {
    private final i_2 rideServiceProvider;

    private WalletFactory(i_2 rideServiceProvider) {
        this.rideServiceProvider = rideServiceProvider;
    }

    public static WalletFactory create(i_2 rideServiceProvider) {
        return new WalletFactory(rideServiceProvider);
    }

    public static WalletLoader newInstance(RideService rideService) {
        return new WalletLoader(rideService);
    }

    @Override
    public WalletLoader get() {
        return newInstance((RideService) rideServiceProvider.get());
    }
}
