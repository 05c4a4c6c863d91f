package app.booking;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() resolves the AreaFilter from its provider and builds a new ProductOptionsBuilder, the
 * area check the booking feature filters its offers with. No instance is cached.
 */
public final class AreaCheckSourceFactory implements Factory {
    private final Provider areaFilterProvider;

    private AreaCheckSourceFactory(Provider areaFilterProvider) {
        this.areaFilterProvider = areaFilterProvider;
    }

    public static AreaCheckSourceFactory create(Provider areaFilterProvider) {
        return new AreaCheckSourceFactory(areaFilterProvider);
    }

    public static ProductOptionsBuilder newInstance(AreaFilter areaFilter) {
        return new ProductOptionsBuilder(areaFilter);
    }

    @Override
    public ProductOptionsBuilder get() {
        return newInstance((AreaFilter) areaFilterProvider.get());
    }
}
