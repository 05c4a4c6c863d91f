package prebooking;

import app.booking.AreaFilter;
import dagger.internal.Factory;
import dagger.internal.Provider;
import de.halfbit.knot3.CompositeKnot;

/**
 * Builds the origin/destination selection feature for the home screen's feature set and its
 * location sheets, a new one per get(), from the booking knot and the area check.
 */
public final class ProductSelectionFactory implements Factory {
    private final Provider knotProvider;
    private final Provider areasContainPointActionProvider;

    private ProductSelectionFactory(Provider knotProvider, Provider areasContainPointActionProvider) {
        this.knotProvider = knotProvider;
        this.areasContainPointActionProvider = areasContainPointActionProvider;
    }

    public static ProductSelectionFactory create(Provider knotProvider, Provider areasContainPointActionProvider) {
        return new ProductSelectionFactory(knotProvider, areasContainPointActionProvider);
    }

    public static LocationSelectionFeature newInstance(CompositeKnot knot, AreaFilter areasContainPointAction) {
        return new LocationSelectionFeature(knot, areasContainPointAction);
    }

    @Override
    public LocationSelectionFeature get() {
        return newInstance((CompositeKnot) knotProvider.get(), (AreaFilter) areasContainPointActionProvider.get());
    }
}
