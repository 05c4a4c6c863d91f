/*
 * Builds a new Geocoder for the given context and locale on each call.
 */
package app.core

import android.content.Context
import android.location.Geocoder
import java.util.Locale

internal class GeocoderFactory {

    fun createGeocoder(context: Context, locale: Locale): Geocoder {
        return Geocoder(context, locale)
    }
}
