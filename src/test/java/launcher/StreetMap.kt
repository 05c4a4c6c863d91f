package launcher

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale
import kotlin.math.cos
import kotlin.math.hypot

/**
 * Stand-in for the phone's geocoder (android.location.Geocoder asks the maker's servers, which can't be had here):
 * a reverse lookup answers the known addresses nearest to the point, within [RANGE_METERS], nearest first. The
 * addresses are those the start command and the tests give it (the backend stand-in's places). Installed for every
 * test by robolectric.properties.
 */
@Implements(Geocoder::class)
class StreetMap {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        addresses.map { it to metersBetween(latitude, longitude, it.latitude, it.longitude) }
            .filter { it.second <= RANGE_METERS }
            .sortedBy { it.second }
            .take(maxResults)
            .map { it.first }

    companion object {
        const val RANGE_METERS = 2_000.0

        /** The addresses the phone's geocoder knows. */
        @JvmStatic
        var addresses: List<Address> = emptyList()

        @JvmStatic
        @Implementation
        fun isPresent(): Boolean = true

        /** An address as a geocoder gives it: its line, street, postal code and city. */
        fun address(line: String, postalCode: String, city: String, latitude: Double, longitude: Double) =
            Address(Locale.GERMANY).apply {
                setAddressLine(0, line)
                thoroughfare = line
                this.postalCode = postalCode
                locality = city
                countryName = "Deutschland"
                this.latitude = latitude
                this.longitude = longitude
            }

        private fun metersBetween(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val x = Math.toRadians(lng2 - lng1) * cos(Math.toRadians((lat1 + lat2) / 2))
            val y = Math.toRadians(lat2 - lat1)
            return hypot(x, y) * 6_371_000.0
        }
    }
}
