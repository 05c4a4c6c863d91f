/*
 * Dagger factory for ZoneDisplayInfo that depends only on TimeModule. Each get() returns
 * module.createDateProvider(), and checkNotNullFromProvides throws if that is null.
 */
package app.format;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZoneDisplayFactory implements Factory<ZoneDisplayInfo> {
    private final TimeModule module;

    private ZoneDisplayFactory(TimeModule module) {
        this.module = module;
    }

    @Override
    public ZoneDisplayInfo get() {
        return provideZoneDisplay(module);
    }

    public static ZoneDisplayFactory create(TimeModule module) {
        return new ZoneDisplayFactory(module);
    }

    public static ZoneDisplayInfo provideZoneDisplay(TimeModule module) {
        return Preconditions.checkNotNullFromProvides(module.createDateProvider());
    }
}
