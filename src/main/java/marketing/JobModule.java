/*
 * Holds the static Job provider: OptOutFetcherFactory builds it from a Tracker, and a null result
 * throws.
 */
package marketing;

import app.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class JobModule implements Factory<Job> {

    public static Job provideJob(OptOutFetcherFactory optOutFetcherFactory, Tracker tracker) {
        return Preconditions.checkNotNullFromProvides(optOutFetcherFactory.create(tracker));
    }
}
