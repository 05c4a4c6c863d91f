/*
 * Dagger factory that creates a TimePickerConfigFactory from the ZoneDisplayInfo its provider
 * yields; each get() makes a new one.
 */
package app.booking;

import app.format.ZoneDisplayInfo;

import dagger.internal.Provider;

public final class TripFactory implements dagger.internal.Factory {
    private final Provider zoneDisplayInfoProvider;

    private TripFactory(Provider zoneDisplayInfoProvider) {
        this.zoneDisplayInfoProvider = zoneDisplayInfoProvider;
    }

    public static TripFactory create(Provider zoneDisplayInfoProvider) {
        return new TripFactory(zoneDisplayInfoProvider);
    }

    /**
     * Static path for callers that already hold a ZoneDisplayInfo, and the one get() itself uses.
     */
    public static TimePickerConfigFactory newInstance(ZoneDisplayInfo zoneDisplayInfo) {
        return new TimePickerConfigFactory(zoneDisplayInfo);
    }

    @Override
    public TimePickerConfigFactory get() {
        return newInstance((ZoneDisplayInfo) zoneDisplayInfoProvider.get());
    }
}
