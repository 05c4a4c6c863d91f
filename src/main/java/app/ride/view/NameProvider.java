/*
 * Dagger factory that yields the ride id string from a RideStatusStore; get forwards its stored
 * store to the static provideName.
 */
package app.ride.view;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NameProvider implements Factory {

    private final RideStatusStore store;

    private NameProvider(RideStatusStore store) {
        this.store = store;
    }

    public static NameProvider create(RideStatusStore store) {
        return new NameProvider(store);
    }

    public static String provideName(RideStatusStore store) {
        // checkNotNullFromProvides throws when getRideId returns null, so callers never receive a
        // null name.
        return (String) Preconditions.checkNotNullFromProvides(store.getRideId());
    }

    @Override
    public String get() {
        return provideName(store);
    }
}
