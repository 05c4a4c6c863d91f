/*
 * Dagger factory that pairs an Android Geocoder with an AddressFormatter into a new
 * ReverseGeocoder on each get(); create only keeps the two providers.
 */
package app.booking;

import android.location.Geocoder;

import app.factory.AddressFormatter;

import dagger.internal.Provider;

public final class GeocoderFactory implements dagger.internal.Factory {
    private final Provider geocoderProvider;
    private final Provider addressFormatterProvider;

    private GeocoderFactory(Provider geocoderProvider, Provider addressFormatterProvider) {
        this.geocoderProvider = geocoderProvider;
        this.addressFormatterProvider = addressFormatterProvider;
    }

    public static GeocoderFactory create(Provider geocoderProvider, Provider addressFormatterProvider) {
        return new GeocoderFactory(geocoderProvider, addressFormatterProvider);
    }

    public static ReverseGeocoder newInstance(Geocoder geocoder, AddressFormatter addressFormatter) {
        return new ReverseGeocoder(geocoder, addressFormatter);
    }

    @Override
    public ReverseGeocoder get() {
        // Both providers are resolved again on each call, geocoder first, and passed in the order
        // newInstance declares.
        return newInstance((Geocoder) geocoderProvider.get(), (AddressFormatter) addressFormatterProvider.get());
    }
}
