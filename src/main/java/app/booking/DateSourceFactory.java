package app.booking;

import app.format.ZoneDisplayInfo;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() resolves the ZoneDisplayInfo from its provider and builds a new RideTimeSplitter, the
 * booking validity range of the series booking. No instance is cached.
 */
public final class DateSourceFactory implements Factory {
    private final Provider zoneDisplayInfoProvider;

    private DateSourceFactory(Provider zoneDisplayInfoProvider) {
        this.zoneDisplayInfoProvider = zoneDisplayInfoProvider;
    }

    public static DateSourceFactory create(Provider zoneDisplayInfoProvider) {
        return new DateSourceFactory(zoneDisplayInfoProvider);
    }

    public static RideTimeSplitter newInstance(ZoneDisplayInfo zoneDisplayInfo) {
        return new RideTimeSplitter(zoneDisplayInfo);
    }

    @Override
    public RideTimeSplitter get() {
        return newInstance((ZoneDisplayInfo) zoneDisplayInfoProvider.get());
    }
}
