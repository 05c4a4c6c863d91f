/*
 * Wires a ReverseGeocoder for dependency injection. create stores the two providers, and get()
 * casts what each returns to its expected type before passing both, in order, to newInstance.
 * Callers that already hold the objects can also call newInstance directly.
 */
package app.booking;

import android.location.Geocoder;
import app.factory.AddressFormatter2;
import dagger.internal.Factory;
import dagger.internal.Provider;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Each get() resolves the Geocoder and the AddressFormatter2 from their providers and builds a new
 * ReverseGeocoder on the io scheduler. No instance is cached.
 */
public final class LocationGeocoderFactory implements Factory {
    private final Provider geocoderProvider;
    private final Provider addressFormatterProvider;

    private LocationGeocoderFactory(Provider geocoderProvider, Provider addressFormatterProvider) {
        this.geocoderProvider = geocoderProvider;
        this.addressFormatterProvider = addressFormatterProvider;
    }

    public static LocationGeocoderFactory create(Provider geocoderProvider, Provider addressFormatterProvider) {
        return new LocationGeocoderFactory(geocoderProvider, addressFormatterProvider);
    }

    public static ReverseGeocoder newInstance(Geocoder geocoder, AddressFormatter2 addressFormatter2) {
        return new ReverseGeocoder(geocoder, addressFormatter2, Schedulers.io());
    }

    @Override
    public ReverseGeocoder get() {
        // The raw Provider is unchecked, so a provider that returns an object of another type
        // fails here with a ClassCastException.
        return newInstance((Geocoder) geocoderProvider.get(), (AddressFormatter2) addressFormatterProvider.get());
    }
}
