/*
 * Creates CancelSolroLioFeature instances for injection. create keeps the two typed providers, and
 * each get() reads both and hands them to newInstance.
 */
package prebooking;

import app.booking.PagedLoader;
import app.contract.ScopedFactoryHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new CancelSolroLioFeature per get() from the cancel action and the snackbar queue; the dispatcher is the
 * constructor's default.
 */
public final class CardSourceFactory
implements Factory<CancelSolroLioFeature> {
    /**
     * Typed providers, so a provider of the wrong kind is rejected at compile time. Each is read
     * once per get().
     */
    private final Provider<PagedLoader> cancelSolroLioActionProvider;
    private final Provider<ScopedFactoryHolder> snackbarEventQueueProvider;

    private CardSourceFactory(Provider<PagedLoader> cancelSolroLioActionProvider, Provider<ScopedFactoryHolder> snackbarEventQueueProvider) {
        this.cancelSolroLioActionProvider = cancelSolroLioActionProvider;
        this.snackbarEventQueueProvider = snackbarEventQueueProvider;
    }

    public static CardSourceFactory create(Provider<PagedLoader> cancelSolroLioActionProvider, Provider<ScopedFactoryHolder> snackbarEventQueueProvider) {
        return new CardSourceFactory(cancelSolroLioActionProvider, snackbarEventQueueProvider);
    }

    /**
     * Usable without providers, when the values are already in hand. It passes exactly these two
     * arguments, in the order the constructor declares them.
     */
    public static CancelSolroLioFeature newInstance(PagedLoader cancelSolroLioAction, ScopedFactoryHolder snackbarEventQueue) {
        return new CancelSolroLioFeature(cancelSolroLioAction, snackbarEventQueue);
    }

    @Override
    public CancelSolroLioFeature get() {
        return CardSourceFactory.newInstance(this.cancelSolroLioActionProvider.get(), this.snackbarEventQueueProvider.get());
    }
}
