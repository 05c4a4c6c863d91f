package app.booking;

import dagger.internal.Provider;

/**
 * Each get() resolves the FareSource from its provider and builds a new FareCalculator.
 */
public final class FareFactory implements dagger.internal.Factory {
    private final Provider fareSourceProvider;

    private FareFactory(Provider fareSourceProvider) {
        this.fareSourceProvider = fareSourceProvider;
    }

    public static FareFactory create(Provider fareSourceProvider) {
        return new FareFactory(fareSourceProvider);
    }

    public static FareCalculator newInstance(FareSource fareSource) {
        return new FareCalculator(fareSource);
    }

    @Override
    public FareCalculator get() {
        return newInstance((FareSource) fareSourceProvider.get());
    }
}
