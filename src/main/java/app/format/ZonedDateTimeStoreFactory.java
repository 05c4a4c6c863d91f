/*
 * Dagger factory for the ZonedDateTimeStore. Each get() resolves a DateTimeSnapshot and passes it
 * to TimeModule.createTimeOffsetProvider. The store it yields is the input type that both
 * ClockFactory and InterceptorFactory ask for, so it sits between the snapshot and those two. A
 * null result is rejected by checkNotNullFromProvides.
 */
package app.format;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ZonedDateTimeStoreFactory implements Factory<ZonedDateTimeStore> {
    private final TimeModule module;

    private final Provider<DateTimeSnapshot> snapshotProvider;

    private ZonedDateTimeStoreFactory(TimeModule module,
        Provider<DateTimeSnapshot> snapshotProvider) {
        this.module = module;
        this.snapshotProvider = snapshotProvider;
    }

    @Override
    public ZonedDateTimeStore get() {
        return provideHolder(module, snapshotProvider.get());
    }

    public static ZonedDateTimeStoreFactory create(TimeModule module,
        Provider<DateTimeSnapshot> snapshotProvider) {
        return new ZonedDateTimeStoreFactory(module, snapshotProvider);
    }

    public static ZonedDateTimeStore provideHolder(TimeModule module,
        DateTimeSnapshot snapshot) {
        return Preconditions.checkNotNullFromProvides(module.createTimeOffsetProvider(snapshot));
    }
}
