package app.booking

import com.dormeria.lib.api.v1.models.ApiProduct
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The window, counted from now, in which a ride of this product can be prebooked: from the
 * threshold's minSeconds to its maxSeconds. Null when the product is not prebookable or has no
 * threshold.
 */
fun ApiProduct.toPreBookingWindow(): ClosedRange<Duration>? {
    val threshold = rideOptions.preBookingThreshold
    if (!prebookable || threshold == null) {
        return null
    }
    return threshold.minSeconds.seconds..threshold.maxSeconds.seconds
}
