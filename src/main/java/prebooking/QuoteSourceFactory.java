/*
 * The four providers are stored in create's argument order and are read only inside get(), never
 * while the factory is built. Each get() call asks each provider once and builds a fresh feature
 * from what they return. The building itself happens in the static newInstance, and get() only
 * supplies its arguments. The providers are raw, so their types are checked only by the casts in
 * get().
 */
package prebooking;

import app.booking.AreaFilter;
import app.booking.StationsLoader;
import app.booking.SuspendReader;
import dagger.internal.Factory;
import dagger.internal.Provider;
import de.halfbit.knot3.CompositeKnot;

/**
 * Builds the map's points-of-interest feature for the home screen's feature set, a new one per
 * get(), from the area check, the venues and stations loaders and the booking knot.
 */
public final class QuoteSourceFactory implements Factory {
    private final Provider areasContainPointActionProvider;
    private final Provider loadVenuesActionProvider;
    private final Provider loadStationsActionProvider;
    private final Provider knotProvider;

    private QuoteSourceFactory(Provider areasContainPointActionProvider, Provider loadVenuesActionProvider, Provider loadStationsActionProvider, Provider knotProvider) {
        this.areasContainPointActionProvider = areasContainPointActionProvider;
        this.loadVenuesActionProvider = loadVenuesActionProvider;
        this.loadStationsActionProvider = loadStationsActionProvider;
        this.knotProvider = knotProvider;
    }

    public static QuoteSourceFactory create(Provider areasContainPointActionProvider, Provider loadVenuesActionProvider, Provider loadStationsActionProvider, Provider knotProvider) {
        return new QuoteSourceFactory(areasContainPointActionProvider, loadVenuesActionProvider, loadStationsActionProvider, knotProvider);
    }

    public static PointOfInterestFeature newInstance(AreaFilter areasContainPointAction, SuspendReader loadVenuesAction, StationsLoader loadStationsAction, CompositeKnot knot) {
        return new PointOfInterestFeature(areasContainPointAction, loadVenuesAction, loadStationsAction, knot);
    }

    @Override
    public PointOfInterestFeature get() {
        // Java evaluates arguments left to right, so the providers are read in this order: area
        // check, venues, stations, knot. A provider that yields some other type throws
        // ClassCastException here.
        return newInstance((AreaFilter) areasContainPointActionProvider.get(), (SuspendReader) loadVenuesActionProvider.get(), (StationsLoader) loadStationsActionProvider.get(), (CompositeKnot) knotProvider.get());
    }
}
