/*
 * Holds the static ScheduledTask provider: MarketingStatusFetcherFactory builds one from a
 * Tracker, and a null result throws.
 */
package marketing;

import app.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TaskModule implements Factory<ScheduledTask> {

    public static ScheduledTask provideTask(MarketingStatusFetcherFactory marketingStatusFetcherFactory, Tracker tracker) {
        return Preconditions.checkNotNullFromProvides(marketingStatusFetcherFactory.create(tracker));
    }
}
