package prebooking

import app.booking.input.Place
import app.display.DepartureTime
import com.dormeria.lib.api.v1.models.ApiProduct

/** [ApiProduct.prebookable] under the name the time step reads. */
internal val ApiProduct.preBookable: Boolean
    get() = prebookable

/** The departure time a booking-time place holds, if it holds one. */
internal val Place.time: DepartureTime?
    get() = value as? DepartureTime
