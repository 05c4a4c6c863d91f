/*
 * Dagger factory for RideInquiryLoader. Each get() takes the current RideService from the wrapped
 * provider and builds a new loader. newInstance builds one from a given service.
 */
package app.booking;

import dagger.internal.Factory;
import dagger.internal.Provider;

import network.RideService;

public final class SettingsProvider implements Factory<RideInquiryLoader> {
    private final Provider provider;

    private SettingsProvider(Provider provider) {
        this.provider = provider;
    }

    public static SettingsProvider create(Provider provider) {
        return new SettingsProvider(provider);
    }

    public static RideInquiryLoader newInstance(RideService rideService) {
        return new RideInquiryLoader(rideService);
    }

    @Override
    public RideInquiryLoader get() {
        return newInstance((RideService) this.provider.get());
    }
}
