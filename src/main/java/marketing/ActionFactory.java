/*
 * Dagger factory that supplies a SuspendWorker made by
 * MarketingSyncerFactory.createMarketingSyncer from a Tracker. The syncer factory is held
 * directly, and the Tracker comes from its provider on every get. The static provideAction throws
 * if creation returns null.
 */
package marketing;

import app.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActionFactory implements Factory<SuspendWorker> {
    private final MarketingSyncerFactory handler;
    private final Provider<Tracker> repository;

    private ActionFactory(MarketingSyncerFactory handler, Provider<Tracker> repository) {
        this.handler = handler;
        this.repository = repository;
    }

    @Override
    public SuspendWorker get() {
        return provideAction(handler, repository.get());
    }

    public static ActionFactory create(MarketingSyncerFactory handler, Provider<Tracker> repository) {
        return new ActionFactory(handler, repository);
    }

    public static SuspendWorker provideAction(MarketingSyncerFactory handler, Tracker tracker) {
        return Preconditions.checkNotNullFromProvides(handler.createMarketingSyncer(tracker));
    }
}
