package app.booking;

import s10.i_2;

/**
 * Each get() resolves the AreaFilter from its provider and builds a new CartEvaluator.
 */
public final class CartFactory implements s10.e_2 {
    private final i_2 areaFilterProvider;

    private CartFactory(i_2 areaFilterProvider) {
        this.areaFilterProvider = areaFilterProvider;
    }

    public static CartFactory create(i_2 areaFilterProvider) {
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
