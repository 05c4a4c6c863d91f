/*
 * Decides which products can be picked and which ride bookings a fixed-station product accepts.
 */
package app.bookings2

import api.models.Location
import api.models.Ride
import com.dormeria.lib.api.v1.models.ApiProduct
import com.dormeria.lib.api.v1.models.ApiStationResponse

internal class RideBookingFilter : BookingFilter {

    override fun isSelectable(product: ApiProduct) =
        product.requiresFixedStation.not()

    override fun accepts(booking: Ride, product: ApiProduct) =
        product.requiresFixedStation && (booking.pickupLocation.isOutsideStation(product) || booking.dropoffLocation.isOutsideStation(product))

    private fun Location.isOutsideStation(product: ApiProduct): Boolean {
        val stationId: String? = stationId
        return when {
            // A location without a station id never counts as outside.
            stationId != null -> product.fixedStations.map(ApiStationResponse::id).contains(stationId).not()
            else -> false
        }
    }
}
