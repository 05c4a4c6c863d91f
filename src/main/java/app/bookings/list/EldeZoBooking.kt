package app.bookings.list

import app.location.Location
import com.dormeria.lib.api.v1.models.ApiProduct

/**
 * Both additionalDates and moreOptions may hold null entries, so readers must handle them.
 */
data class EldeZoBooking(
    val seriesId: String,
    val additionalDates: List<RideBooking?>,
    val origin: Location,
    val destination: Location,
    val product: ApiProduct,
    val moreOptions: Set<BookingOption?>,
)
