/*
 * Supplies DrawerLockController instances for dependency injection from three providers: the knot,
 * the LockController and the ChannelStateSource. newInstance does not call a constructor itself.
 * It hands the three values, in the same order, to B2Factory.newInstance, so how the controller is
 * actually built is decided there.
 */
package prebooking;

import app.lock.LockController;
import de.halfbit.knot3.CompositeKnot;
import marketing.ChannelStateSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new DrawerLockController, the menu icon source of the buttons, per get(), in the order of B2Factory.
 */
public final class LockStateFactory
implements Factory<DrawerLockController> {
    private final Provider<CompositeKnot> knotProvider;
    private final Provider<LockController> lockControllerProvider;
    private final Provider<ChannelStateSource> channelStateSourceProvider;

    private LockStateFactory(Provider<CompositeKnot> knotProvider, Provider<LockController> lockControllerProvider, Provider<ChannelStateSource> channelStateSourceProvider) {
        this.knotProvider = knotProvider;
        this.lockControllerProvider = lockControllerProvider;
        this.channelStateSourceProvider = channelStateSourceProvider;
    }

    public static LockStateFactory create(Provider<CompositeKnot> knotProvider, Provider<LockController> lockControllerProvider, Provider<ChannelStateSource> channelStateSourceProvider) {
        return new LockStateFactory(knotProvider, lockControllerProvider, channelStateSourceProvider);
    }

    public static DrawerLockController newInstance(CompositeKnot knot, LockController lockController, ChannelStateSource channelStateSource) {
        // All three arguments pass through unchanged, so their order must match
        // B2Factory.newInstance's parameters.
        return B2Factory.newInstance(knot, lockController, channelStateSource);
    }

    @Override
    public DrawerLockController get() {
        // Reads each provider again on every call and returns a new controller each time.
        return LockStateFactory.newInstance(this.knotProvider.get(), this.lockControllerProvider.get(), this.channelStateSourceProvider.get());
    }
}
