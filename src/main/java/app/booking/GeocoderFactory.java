package app.booking;

import android.location.Geocoder;

import app.factory.AddressFormatter;

import s10.i_2;

/**
 * Each get() resolves the Geocoder and the AddressFormatter from their providers and builds a new
 * ReverseGeocoder. No instance is cached.
 */
public final class GeocoderFactory implements s10.e_2 {
    private final i_2 geocoderProvider;
    private final i_2 addressFormatterProvider;

    private GeocoderFactory(i_2 geocoderProvider, i_2 addressFormatterProvider) {
        this.geocoderProvider = geocoderProvider;
        this.addressFormatterProvider = addressFormatterProvider;
    }

    public static GeocoderFactory create(i_2 geocoderProvider, i_2 addressFormatterProvider) {
        return new GeocoderFactory(geocoderProvider, addressFormatterProvider);
    }

    public static ReverseGeocoder newInstance(Geocoder geocoder, AddressFormatter addressFormatter) {
        return new ReverseGeocoder(geocoder, addressFormatter);
    }

    @Override
    public ReverseGeocoder get() {
        return newInstance((Geocoder) geocoderProvider.get(), (AddressFormatter) addressFormatterProvider.get());
    }
}
