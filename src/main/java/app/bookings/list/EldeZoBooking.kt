package app.bookings.list

import api.models.Location
import com.dormeria.lib.api.v1.models.ApiProduct
import kotlinx.datetime.LocalDate

/**
 * One booking of a ride series: the base ride's ends and product, and its additional dates.
 */
data class EldeZoBooking(
    val seriesId: String,
    val additionalDates: List<LocalDate>,
    val origin: Location,
    val destination: Location,
    val product: ApiProduct,
    val moreOptions: Set<MenuOption>,
)
