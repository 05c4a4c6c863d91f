/*
 * Wraps a knot provider so that each get() pulls a knot and hands it to newInstance, which calls
 * the TimeSelectionFeature constructor directly.
 */
package prebooking;

import de.halfbit.knot3.CompositeKnot;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new TimeSelectionFeature per get() from the booking knot.
 */
public final class TrackerFactory
implements Factory<TimeSelectionFeature> {
    private final Provider<CompositeKnot> knotProvider;

    private TrackerFactory(Provider<CompositeKnot> knotProvider) {
        this.knotProvider = knotProvider;
    }

    public static TrackerFactory create(Provider<CompositeKnot> knotProvider) {
        return new TrackerFactory(knotProvider);
    }

    public static TimeSelectionFeature newInstance(CompositeKnot knot) {
        return new TimeSelectionFeature(knot);
    }

    @Override
    public TimeSelectionFeature get() {
        // The provider is read on every call, so whether features share one knot depends on how
        // that provider is bound.
        return TrackerFactory.newInstance(this.knotProvider.get());
    }
}
