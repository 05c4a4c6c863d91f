package launcher

import android.location.Address
import android.location.Geocoder
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the phone's geocoder (Robolectric's finds no address): each point is the address "Street at LAT, LNG"
 * in Berlin, so the booking's raw points (a link's origin and destination) resolve. Installed by a test's @Config.
 */
@Implements(Geocoder::class)
class StreetGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.GERMANY).apply {
            this.latitude = latitude
            this.longitude = longitude
            setAddressLine(0, "Street at $latitude, $longitude")
            thoroughfare = "Street at $latitude, $longitude"
            postalCode = "10115"
            locality = "Berlin"
            countryName = "Germany"
        }).take(maxResults)

    companion object {
        @JvmStatic
        @Implementation
        fun isPresent(): Boolean = true
    }
}
