/*
 * Pairs an API product with a fixed departure time.
 */
package prebooking

import app.display.DepartureTime
import com.dormeria.lib.api.v1.models.ApiProduct

data class ValidateDateTime(
    val product: ApiProduct,
    val bookingTime: DepartureTime.FixedTime,
)
