/*
 * Dagger Factory that builds a UserLocationKnot around LocationUpdates. It reads the provider on
 * every get(), so each knot receives whatever instance the provider returns.
 */
package app.di5;

import app.location.LocationUpdates;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserLocationKnotFactory implements Factory<UserLocationKnot> {
    private final Provider<LocationUpdates> locationUpdatesProvider;

    private UserLocationKnotFactory(Provider<LocationUpdates> provider) {
        this.locationUpdatesProvider = provider;
    }

    @Override
    public UserLocationKnot get() {
        return newInstance(this.locationUpdatesProvider.get());
    }

    public static UserLocationKnotFactory create(Provider<LocationUpdates> provider) {
        return new UserLocationKnotFactory(provider);
    }

    /**
     * This direct construction path is shared with get(), so it is the only place the knot
     * constructor is called.
     */
    public static UserLocationKnot newInstance(LocationUpdates locationUpdates) {
        return new UserLocationKnot(locationUpdates);
    }
}
