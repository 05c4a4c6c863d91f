package prebooking;

import app.lock.LockController;

import marketing.ChannelStateSource;

import s10.e_2;
import s10.i_2;

import de.halfbit.knot3.CompositeKnot;

/**
 * Builds a new DrawerLockController per get(); field names do not match their types, so wiring
 * follows constructor order.
 */
public final class B2Factory
implements e_2<DrawerLockController> {
    private final i_2<ChannelStateSource> logger;
    private final i_2<CompositeKnot> loader;
    private final i_2<LockController> store;

    private B2Factory(i_2<CompositeKnot> loader, i_2<LockController> store, i_2<ChannelStateSource> logger) {
        this.loader = loader;
        this.store = store;
        this.logger = logger;
    }

    public static B2Factory create(i_2<CompositeKnot> loader, i_2<LockController> store, i_2<ChannelStateSource> logger) {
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
        return B2Factory.newInstance(this.loader.get(), this.store.get(), this.logger.get());
    }
}
