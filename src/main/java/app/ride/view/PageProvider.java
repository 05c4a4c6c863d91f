/*
 * Dagger factory supplying a CoroutineScope made by RideStatusStore.createScope; get forwards the
 * stored store to the static providePage.
 */
package app.ride.view;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageProvider implements Factory {

    private final RideStatusStore store;

    private PageProvider(RideStatusStore store) {
        this.store = store;
    }


    @Override
    public CoroutineScope get() {
        return providePage(this.store);
    }

    public static CoroutineScope providePage(RideStatusStore store) {
        // The store is asked for a scope on every call, so the store decides whether scopes are
        // shared; a null scope throws here.
        return (CoroutineScope) Preconditions.checkNotNullFromProvides(store.createScope());
    }

    public static PageProvider create(RideStatusStore store) {
        return new PageProvider(store);
    }
}
