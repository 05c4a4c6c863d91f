/*
 * Dagger-style factory that builds an android.location.Geocoder. On each get() it pulls a Context
 * and a Locale from two providers and passes them, with the stored GeocoderFactory, to
 * createGeocoder. A null result is rejected with an exception rather than returned.
 */
package app.core;

import android.content.Context;
import android.location.Geocoder;

import java.util.Locale;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GeocoderFactory2 implements Factory {
    private final GeocoderFactory module;
    private final Provider contextProvider;
    private final Provider localeProvider;

    private GeocoderFactory2(GeocoderFactory geocoderFactory, Provider provider, Provider provider2) {
        this.module = geocoderFactory;
        this.contextProvider = provider;
        this.localeProvider = provider2;
    }

    public static GeocoderFactory2 create(GeocoderFactory geocoderFactory, Provider provider, Provider provider2) {
        return new GeocoderFactory2(geocoderFactory, provider, provider2);
    }

    public static Geocoder provideGeocoder(GeocoderFactory geocoderFactory, Context context, Locale locale) {
        return (Geocoder) Preconditions.checkNotNullFromProvides(geocoderFactory.createGeocoder(context, locale));
    }

    @Override
    public Geocoder get() {
        // Both providers are read on every call, so each get() may produce a Geocoder for the
        // current Context and Locale. A provider that yields the wrong type fails at its cast.
        return provideGeocoder(this.module, (Context) this.contextProvider.get(), (Locale) this.localeProvider.get());
    }
}
