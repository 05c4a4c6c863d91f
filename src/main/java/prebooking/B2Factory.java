/*
 * Dagger factory that builds a DrawerLockController from three providers. The loader field
 * supplies the CompositeKnot, store supplies the LockController, and logger supplies the
 * ChannelStateSource. Each get() asks every provider again and passes the results to newInstance.
 */
package prebooking;

import app.lock.LockController;

import marketing.ChannelStateSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.halfbit.knot3.CompositeKnot;

public final class B2Factory
implements Factory<DrawerLockController> {
    private final Provider<ChannelStateSource> logger;
    private final Provider<CompositeKnot> loader;
    private final Provider<LockController> store;

    /**
     * The constructor is private, so instances come only from create.
     */
    private B2Factory(Provider<CompositeKnot> loader, Provider<LockController> store, Provider<ChannelStateSource> logger) {
        this.loader = loader;
        this.store = store;
        this.logger = logger;
    }

    public static B2Factory create(Provider<CompositeKnot> loader, Provider<LockController> store, Provider<ChannelStateSource> logger) {
        return new B2Factory(loader, store, logger);
    }

    /**
     * Order is: CompositeKnot value, lock controller, channel state source.
     */
    public static DrawerLockController newInstance(CompositeKnot knot, LockController lockController, ChannelStateSource channelStateSource) {
        return new DrawerLockController(knot, lockController, channelStateSource);
    }

    @Override
    public DrawerLockController get() {
        // Nothing is cached here, so each call builds a new controller. Any scoping comes from the
        // providers themselves.
        return B2Factory.newInstance(this.loader.get(), this.store.get(), this.logger.get());
    }
}
