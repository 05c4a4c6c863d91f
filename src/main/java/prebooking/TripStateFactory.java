/*
 * Holds two providers and, on each get(), reads both (the knot first, then the time picker action)
 * and passes them to newInstance, which constructs the feature.
 */
package prebooking;

import app.booking.OfferBuilder;
import de.halfbit.knot3.CompositeKnot;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new PreBookingTimeFeature, the time step, per get() from the booking knot and the time picker configuration.
 */
public final class TripStateFactory
implements Factory<PreBookingTimeFeature> {
    private final Provider<CompositeKnot> knotProvider;
    private final Provider<OfferBuilder> configureTimePickerActionProvider;

    private TripStateFactory(Provider<CompositeKnot> knotProvider, Provider<OfferBuilder> configureTimePickerActionProvider) {
        this.knotProvider = knotProvider;
        this.configureTimePickerActionProvider = configureTimePickerActionProvider;
    }

    public static TripStateFactory create(Provider<CompositeKnot> knotProvider, Provider<OfferBuilder> configureTimePickerActionProvider) {
        return new TripStateFactory(knotProvider, configureTimePickerActionProvider);
    }

    /**
     * Lets code that already holds a knot and an action build the feature without going through
     * providers.
     */
    public static PreBookingTimeFeature newInstance(CompositeKnot knot, OfferBuilder configureTimePickerAction) {
        return new PreBookingTimeFeature(knot, configureTimePickerAction);
    }

    @Override
    public PreBookingTimeFeature get() {
        // Arguments follow the constructor's order, and since their types differ, swapping the two
        // would not compile.
        return TripStateFactory.newInstance(this.knotProvider.get(), this.configureTimePickerActionProvider.get());
    }
}
