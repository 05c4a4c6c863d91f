package app.booking;

import s10.i_2;

/**
 * Each get() resolves the FareSource from its provider and builds a new FareCalculator.
 */
public final class FareFactory implements s10.e_2 {
    private final i_2 fareSourceProvider;

    private FareFactory(i_2 fareSourceProvider) {
        this.fareSourceProvider = fareSourceProvider;
    }

    public static FareFactory create(i_2 fareSourceProvider) {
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
