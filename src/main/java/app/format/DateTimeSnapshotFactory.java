/*
 * Dagger factory whose only input is TimeModule. Each get() returns module.createTimeProvider() as
 * the DateTimeSnapshot, and checkNotNullFromProvides throws rather than let a null through.
 */
package app.format;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DateTimeSnapshotFactory implements Factory<DateTimeSnapshot> {
    private final TimeModule module;

    private DateTimeSnapshotFactory(TimeModule module) {
        this.module = module;
    }

    @Override
    public DateTimeSnapshot get() {
        return provideSnapshot(module);
    }

    public static DateTimeSnapshotFactory create(TimeModule module) {
        return new DateTimeSnapshotFactory(module);
    }

    public static DateTimeSnapshot provideSnapshot(TimeModule module) {
        return Preconditions.checkNotNullFromProvides(module.createTimeProvider());
    }
}
