package app.booking;

import app.format.ZoneDisplayInfo;

import dagger.internal.Provider;

/**
 * Each get() builds a new VehicleMapper with the ZoneDisplayInfo the provider returns at that
 * moment.
 */
public final class VehicleFactory implements dagger.internal.Factory {
    private final Provider zoneDisplayInfoProvider;

    private VehicleFactory(Provider zoneDisplayInfoProvider) {
        this.zoneDisplayInfoProvider = zoneDisplayInfoProvider;
    }

    public static VehicleFactory create(Provider zoneDisplayInfoProvider) {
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
