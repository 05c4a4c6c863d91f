package app.booking;

import app.format.ZoneDisplayInfo;

import s10.i_2;

/**
 * Each get() builds a new VehicleMapper with the ZoneDisplayInfo the provider returns at that
 * moment.
 */
public final class VehicleFactory implements s10.e_2 {
    private final i_2 zoneDisplayInfoProvider;

    private VehicleFactory(i_2 zoneDisplayInfoProvider) {
        this.zoneDisplayInfoProvider = zoneDisplayInfoProvider;
    }

    public static VehicleFactory create(i_2 zoneDisplayInfoProvider) {
        return new VehicleFactory(zoneDisplayInfoProvider);
    }

    public static VehicleMapper newInstance(ZoneDisplayInfo zoneDisplayInfo) {
        return new VehicleMapper(zoneDisplayInfo);
    }

    @Override
    public VehicleMapper get() {
        return newInstance((ZoneDisplayInfo) zoneDisplayInfoProvider.get());
    }
}
