/*
 * Dagger factory building a new WalletLoader around the RideService its provider yields, once per
 * get().
 */
package app.booking;

import network.RideService;

import dagger.internal.Provider;

public final class WalletFactory implements dagger.internal.Factory {
    private final Provider rideServiceProvider;

    private WalletFactory(Provider rideServiceProvider) {
        this.rideServiceProvider = rideServiceProvider;
    }

    public static WalletFactory create(Provider rideServiceProvider) {
        return new WalletFactory(rideServiceProvider);
    }

    /**
     * Static path for callers that already hold a RideService; get() routes through it.
     */
    public static WalletLoader newInstance(RideService rideService) {
        return new WalletLoader(rideService);
    }

    @Override
    public WalletLoader get() {
        return newInstance((RideService) rideServiceProvider.get());
    }
}
