/*
 * Creates LocationFeature instances for injection. create stores the knot provider and the user
 * location action provider, and every get() resolves both and builds a new feature through
 * newInstance.
 */
package prebooking;

import de.halfbit.knot3.CompositeKnot;
import userlocation.GetUserLocationAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new LocationFeature, the map's user location source, per get() from the booking knot and the user location action.
 */
public final class DbSourceFactory
implements Factory<LocationFeature> {
    /**
     * Both are read only inside get() and never in the constructor, so building the factory
     * resolves neither dependency.
     */
    private final Provider<CompositeKnot> knotProvider;
    private final Provider<GetUserLocationAction> getUserLocationActionProvider;

    private DbSourceFactory(Provider<CompositeKnot> knotProvider, Provider<GetUserLocationAction> getUserLocationActionProvider) {
        this.knotProvider = knotProvider;
        this.getUserLocationActionProvider = getUserLocationActionProvider;
    }

    public static DbSourceFactory create(Provider<CompositeKnot> knotProvider, Provider<GetUserLocationAction> getUserLocationActionProvider) {
        return new DbSourceFactory(knotProvider, getUserLocationActionProvider);
    }

    /**
     * Passes the knot first and the action second, the order the LocationFeature constructor takes
     * them.
     */
    public static LocationFeature newInstance(CompositeKnot knot, GetUserLocationAction getUserLocationAction) {
        return new LocationFeature(knot, getUserLocationAction);
    }

    @Override
    public LocationFeature get() {
        return DbSourceFactory.newInstance(this.knotProvider.get(), this.getUserLocationActionProvider.get());
    }
}
