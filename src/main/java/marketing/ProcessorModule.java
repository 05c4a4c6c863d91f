/*
 * Holds the static IterableWorker provider: ChannelUpdaterFactory builds one from a Tracker, and a
 * null result throws.
 */
package marketing;

import app.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProcessorModule implements Factory<IterableWorker> {

    public static IterableWorker provideProcessor(ChannelUpdaterFactory channelUpdaterFactory, Tracker tracker) {
        return Preconditions.checkNotNullFromProvides(channelUpdaterFactory.createChannelUpdater(tracker));
    }
}
