package app.bookings.list

import api.models.Location
import com.dormeria.lib.api.v1.models.ApiProduct
import kotlinx.datetime.LocalDate

/**
 * Both additionalDates and moreOptions may hold null entries, so readers must handle them.
 */
data class EldeZoBooking(
    val seriesId: String,
    val additionalDates: List<LocalDate>,
    val origin: Location,
    val destination: Location,
    val product: ApiProduct,
    val moreOptions: Set<BookingOption?>,
)
