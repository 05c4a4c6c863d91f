/*
 * Dagger factory for a Clock. Each get() takes a ZonedDateTimeStore from its provider and hands it
 * to TimeModule.createOffsetAdapter, whose result is the Clock. checkNotNullFromProvides throws if
 * that method returns null, so callers never receive a null Clock.
 */
package app.format;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import clock.Clock;

public final class ClockFactory implements Factory<Clock> {
    private final TimeModule module;

    private final Provider<ZonedDateTimeStore> holderProvider;

    private ClockFactory(TimeModule module, Provider<ZonedDateTimeStore> holderProvider) {
        this.module = module;
        this.holderProvider = holderProvider;
    }

    @Override
    public Clock get() {
        return provideClock(module, holderProvider.get());
    }

    public static ClockFactory create(TimeModule module,
        Provider<ZonedDateTimeStore> holderProvider) {
        return new ClockFactory(module, holderProvider);
    }

    public static Clock provideClock(TimeModule module, ZonedDateTimeStore holder) {
        return Preconditions.checkNotNullFromProvides(module.createOffsetAdapter(holder));
    }
}
