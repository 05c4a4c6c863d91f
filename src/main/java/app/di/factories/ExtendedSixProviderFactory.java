/*
 * Builds a MapViewModel from six providers. create stores them in order, and each get call reads
 * every provider once. It casts the results to the map-related source and view types and passes
 * them to newInstance, which runs the MapViewModel constructor. Position decides the parameter, so
 * provider1 supplies the ControlView and provider6 the TextInputView.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import prebooking.ControlView;
import prebooking.MarkerSource;
import prebooking.PointOfInterestSource;
import prebooking.ServiceAreaSource;
import prebooking.TextInputView;
import prebooking.UserLocationSource;

public final class ExtendedSixProviderFactory implements Factory {
    private final Provider provider1;
    private final Provider provider2;
    private final Provider provider3;
    private final Provider provider4;
    private final Provider provider5;
    private final Provider provider6;

    private ExtendedSixProviderFactory(Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
    }

    /**
     * This is the only entry point, because the constructor is private. The six providers must be
     * given in the parameter order of newInstance.
     */
    public static ExtendedSixProviderFactory create(Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new ExtendedSixProviderFactory(provider1, provider2, provider3, provider4, provider5, provider6);
    }

    public static MapViewModel newInstance(ControlView controlView, MarkerSource markerSource, ServiceAreaSource serviceAreaSource, UserLocationSource userLocationSource, PointOfInterestSource pointOfInterestSource, TextInputView textInputView) {
        return new MapViewModel(controlView, markerSource, serviceAreaSource, userLocationSource, pointOfInterestSource, textInputView);
    }

    @Override
    public MapViewModel get() {
        // Builds a fresh MapViewModel on every call and keeps none. A provider result of the wrong
        // type throws a ClassCastException.
        return newInstance((ControlView) this.provider1.get(), (MarkerSource) this.provider2.get(), (ServiceAreaSource) this.provider3.get(), (UserLocationSource) this.provider4.get(), (PointOfInterestSource) this.provider5.get(), (TextInputView) this.provider6.get());
    }
}
