package app.booking;

import s10.i_2;

/**
 * Each get() resolves the AreaFilter from its provider and builds a new AreaMatcher.
 */
public final class AreaFactory implements s10.e_2 {
    private final i_2 areaFilterProvider;

    private AreaFactory(i_2 areaFilterProvider) {
        this.areaFilterProvider = areaFilterProvider;
    }

    public static AreaFactory create(i_2 areaFilterProvider) {
        return new AreaFactory(areaFilterProvider);
    }

    public static AreaMatcher newInstance(AreaFilter areaFilter) {
        return new AreaMatcher(areaFilter);
    }

    @Override
    public AreaMatcher get() {
        return newInstance((AreaFilter) areaFilterProvider.get());
    }
}
