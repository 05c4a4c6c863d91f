/*
 * Dagger factory that builds a new AreaMatcher on each get(), wrapping whichever AreaFilter the
 * provider yields at that call; newInstance serves callers that already hold a filter.
 */
package app.booking;

import dagger.internal.Provider;

public final class AreaFactory implements dagger.internal.Factory {
    private final Provider areaFilterProvider;

    private AreaFactory(Provider areaFilterProvider) {
        this.areaFilterProvider = areaFilterProvider;
    }

    public static AreaFactory create(Provider areaFilterProvider) {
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
