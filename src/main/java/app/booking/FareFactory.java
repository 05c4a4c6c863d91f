/*
 * Dagger factory for RideInquiryHandler, whose only input is an AvailabilityService held as
 * fareSource.
 */
package app.booking;

import dagger.internal.Provider;

/**
 * Each get() resolves the AvailabilityService from its provider and builds a new RideInquiryHandler.
 */
public final class FareFactory implements dagger.internal.Factory {
    /**
     * Raw Provider resolved on every get(); the cast to AvailabilityService fails at that call if
     * the provider yields another type.
     */
    private final Provider fareSourceProvider;

    private FareFactory(Provider fareSourceProvider) {
        this.fareSourceProvider = fareSourceProvider;
    }

    public static FareFactory create(Provider fareSourceProvider) {
        return new FareFactory(fareSourceProvider);
    }

    public static RideInquiryHandler newInstance(AvailabilityService fareSource) {
        return new RideInquiryHandler(fareSource);
    }

    @Override
    public RideInquiryHandler get() {
        return newInstance((AvailabilityService) fareSourceProvider.get());
    }
}
