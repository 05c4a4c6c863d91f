/*
 * Dagger factory for RideTimeSplitter. Each get() fetches a ZoneDisplayInfo from the wrapped
 * provider and builds a new splitter. newInstance allows direct construction.
 */
package app.booking;

import app.format.ZoneDisplayInfo;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UseCaseProvider implements Factory<RideTimeSplitter> {
    private final Provider provider;

    private UseCaseProvider(Provider provider) {
        this.provider = provider;
    }

    public static UseCaseProvider create(Provider provider) {
        return new UseCaseProvider(provider);
    }

    public static RideTimeSplitter newInstance(ZoneDisplayInfo zoneDisplayInfo) {
        return new RideTimeSplitter(zoneDisplayInfo);
    }

    @Override
    public RideTimeSplitter get() {
        return newInstance((ZoneDisplayInfo) this.provider.get());
    }
}
