package app.booking;

import app.format.ZoneDisplayInfo;

import s10.i_2;

/**
 * Each get() resolves ZoneDisplayInfo from the provider and builds a new TimePickerConfigFactory.
 * No instance is cached.
 */
public final class TripFactory implements s10.e_2 {
    private final i_2 zoneDisplayInfoProvider;

    private TripFactory(i_2 zoneDisplayInfoProvider) {
        this.zoneDisplayInfoProvider = zoneDisplayInfoProvider;
    }

    public static TripFactory create(i_2 zoneDisplayInfoProvider) {
        return new TripFactory(zoneDisplayInfoProvider);
    }

    public static TimePickerConfigFactory newInstance(ZoneDisplayInfo zoneDisplayInfo) {
        return new TimePickerConfigFactory(zoneDisplayInfo);
    }

    @Override
    public TimePickerConfigFactory get() {
        return newInstance((ZoneDisplayInfo) zoneDisplayInfoProvider.get());
    }
}
