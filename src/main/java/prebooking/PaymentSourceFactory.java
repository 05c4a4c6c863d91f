/*
 * Supplies SnackbarEventsHolder instances for dependency injection from one ScopedFactoryHolder
 * provider. get() reads the provider and passes the value to newInstance, which wraps it in a new
 * SnackbarEventsHolder.
 */
package prebooking;

import app.contract.ScopedFactoryHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new SnackbarEventsHolder, the snackbar events MainViewModel reads, per get() from the snackbar queue.
 */
public final class PaymentSourceFactory
implements Factory<SnackbarEventsHolder> {
    private final Provider<ScopedFactoryHolder> snackbarEventQueueProvider;

    private PaymentSourceFactory(Provider<ScopedFactoryHolder> snackbarEventQueueProvider) {
        this.snackbarEventQueueProvider = snackbarEventQueueProvider;
    }

    public static PaymentSourceFactory create(Provider<ScopedFactoryHolder> snackbarEventQueueProvider) {
        return new PaymentSourceFactory(snackbarEventQueueProvider);
    }

    public static SnackbarEventsHolder newInstance(ScopedFactoryHolder snackbarEventQueue) {
        return new SnackbarEventsHolder(snackbarEventQueue);
    }

    @Override
    public SnackbarEventsHolder get() {
        // Builds a new holder on every call. The provider decides whether the queue underneath is
        // shared.
        return PaymentSourceFactory.newInstance(this.snackbarEventQueueProvider.get());
    }
}
