/*
 * Dagger factory for NearestPointFinder; create only stores the provider, and nothing is resolved
 * until get().
 */
package app.booking;

import dagger.internal.Provider;

/**
 * Each get() resolves the AreaFilter from its provider and builds a new NearestPointFinder.
 */
public final class CartFactory implements dagger.internal.Factory {
    /**
     * Raw Provider, so get() casts its result; a value that is not an AreaFilter fails there with
     * ClassCastException.
     */
    private final Provider areaFilterProvider;

    private CartFactory(Provider areaFilterProvider) {
        this.areaFilterProvider = areaFilterProvider;
    }

    public static CartFactory create(Provider areaFilterProvider) {
        return new CartFactory(areaFilterProvider);
    }

    public static NearestPointFinder newInstance(AreaFilter areaFilter) {
        return new NearestPointFinder(areaFilter);
    }

    @Override
    public NearestPointFinder get() {
        return newInstance((AreaFilter) areaFilterProvider.get());
    }
}
