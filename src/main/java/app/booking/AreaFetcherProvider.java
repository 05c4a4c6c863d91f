/*
 * Dagger factory for AreaFetcher. Each get() call asks the held AreaModule for a fresh binding
 * through the static provideAreaFetcher.
 */
package app.booking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AreaFetcherProvider implements Factory<AreaFetcher> {
    private final AreaModule module;

    private AreaFetcherProvider(AreaModule areaModule) {
        this.module = areaModule;
    }

    public static AreaFetcherProvider create(AreaModule areaModule) {
        return new AreaFetcherProvider(areaModule);
    }

    public static AreaFetcher provideAreaFetcher(AreaModule areaModule) {
        // checkNotNullFromProvides throws if the module returns null, so callers never get a null
        // fetcher.
        return (AreaFetcher) Preconditions.checkNotNullFromProvides(areaModule.provideAreaFetcher());
    }

    @Override
    public AreaFetcher get() {
        return provideAreaFetcher(this.module);
    }
}
