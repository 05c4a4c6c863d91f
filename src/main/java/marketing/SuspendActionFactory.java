/*
 * Dagger factory that supplies a SuspendAction, which ChannelSyncFactory.createChannelSync builds
 * from a Tracker. The sync factory is held directly, and the Tracker is drawn from its provider on
 * every get. The static provideAction throws if creation returns null, so get never hands out
 * null.
 */
package marketing;

import app.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SuspendActionFactory implements Factory<SuspendAction> {
    private final ChannelSyncFactory handler;
    private final Provider<Tracker> repository;

    private SuspendActionFactory(ChannelSyncFactory handler, Provider<Tracker> repository) {
        this.handler = handler;
        this.repository = repository;
    }

    @Override
    public SuspendAction get() {
        return provideAction(handler, repository.get());
    }

    public static SuspendActionFactory create(ChannelSyncFactory handler, Provider<Tracker> repository) {
        return new SuspendActionFactory(handler, repository);
    }

    public static SuspendAction provideAction(ChannelSyncFactory handler, Tracker tracker) {
        return Preconditions.checkNotNullFromProvides(handler.createChannelSync(tracker));
    }
}
