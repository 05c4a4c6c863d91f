package app.booking;

import dagger.internal.Provider;

/**
 * Each get() resolves the AreaFilter from its provider and builds a new CartEvaluator.
 */
public final class CartFactory implements dagger.internal.Factory {
    private final Provider areaFilterProvider;

    private CartFactory(Provider areaFilterProvider) {
        this.areaFilterProvider = areaFilterProvider;
    }

    public static CartFactory create(Provider areaFilterProvider) {
        return new CartFactory(areaFilterProvider);
    }

    public static CartEvaluator newInstance(AreaFilter areaFilter) {
        return new CartEvaluator(areaFilter);
    }

    @Override
    public CartEvaluator get() {
        return newInstance((AreaFilter) areaFilterProvider.get());
    }
}
