/*
 * Creates a new MapController for each get() from the single booking knot provider, which is
 * resolved only then.
 */
package prebooking;

import de.halfbit.knot3.CompositeKnot;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new MapController, the map's camera control, per get() from the booking knot.
 */
public final class FareSourceFactory
implements Factory<MapController> {
    private final Provider<CompositeKnot> knotProvider;

    private FareSourceFactory(Provider<CompositeKnot> knotProvider) {
        this.knotProvider = knotProvider;
    }

    public static FareSourceFactory create(Provider<CompositeKnot> knotProvider) {
        return new FareSourceFactory(knotProvider);
    }

    /**
     * Builds the controller straight from a knot, so callers that already hold a knot can skip the
     * provider.
     */
    public static MapController newInstance(CompositeKnot knot) {
        return new MapController(knot);
    }

    @Override
    public MapController get() {
        return FareSourceFactory.newInstance(this.knotProvider.get());
    }
}
