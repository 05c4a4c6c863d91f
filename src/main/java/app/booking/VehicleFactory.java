/*
 * Dagger factory for PrebookingStateResolver, with ZoneDisplayInfo as its single dependency.
 */
package app.booking;

import app.format.ZoneDisplayInfo;

import dagger.internal.Provider;

/**
 * Each get() builds a new PrebookingStateResolver with the ZoneDisplayInfo the provider returns at that
 * moment.
 */
public final class VehicleFactory implements dagger.internal.Factory {
    /**
     * Raw Provider kept from create; the ZoneDisplayInfo cast in get() fails with
     * ClassCastException if the binding supplies another type.
     */
    private final Provider zoneDisplayInfoProvider;

    private VehicleFactory(Provider zoneDisplayInfoProvider) {
        this.zoneDisplayInfoProvider = zoneDisplayInfoProvider;
    }

    public static VehicleFactory create(Provider zoneDisplayInfoProvider) {
        return new VehicleFactory(zoneDisplayInfoProvider);
    }

    /**
     * Used by get() and by callers that already hold a ZoneDisplayInfo.
     */
    public static PrebookingStateResolver newInstance(ZoneDisplayInfo zoneDisplayInfo) {
        return new PrebookingStateResolver(zoneDisplayInfo);
    }

    @Override
    public PrebookingStateResolver get() {
        return newInstance((ZoneDisplayInfo) zoneDisplayInfoProvider.get());
    }
}
