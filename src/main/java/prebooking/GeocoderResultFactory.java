/*
 * Creates LocationResolveFeature instances. Each get() reads the reverse geocoder provider and
 * builds a new feature through newInstance.
 */
package prebooking;

import app.booking.CoordinateMapper;
import io.reactivex.rxjava3.schedulers.Schedulers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new LocationResolveFeature per get() from the reverse geocoder; it waits on the computation scheduler, the
 * constructor's default.
 */
public final class GeocoderResultFactory
implements Factory<LocationResolveFeature> {
    /**
     * Read once per get() and never at construction.
     */
    private final Provider<CoordinateMapper> reverseGeocodeActionProvider;

    private GeocoderResultFactory(Provider<CoordinateMapper> reverseGeocodeActionProvider) {
        this.reverseGeocodeActionProvider = reverseGeocodeActionProvider;
    }

    public static GeocoderResultFactory create(Provider<CoordinateMapper> reverseGeocodeActionProvider) {
        return new GeocoderResultFactory(reverseGeocodeActionProvider);
    }

    /**
     * The scheduler has no provider, so injection always passes Schedulers.computation(). A
     * different scheduler, such as one a test controls, needs a direct call to the
     * LocationResolveFeature constructor.
     */
    public static LocationResolveFeature newInstance(CoordinateMapper reverseGeocodeAction) {
        return new LocationResolveFeature(reverseGeocodeAction, Schedulers.computation());
    }

    @Override
    public LocationResolveFeature get() {
        return GeocoderResultFactory.newInstance(this.reverseGeocodeActionProvider.get());
    }
}
