package app.booking

import com.dormeria.lib.api.v1.models.ApiProduct
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

val defaultOffset: Duration = 5.minutes

val defaultDuration: Duration = 5.minutes

/**
 * The start offset comes from the upper bound (maxSeconds), and the end offset from the lower
 * bound (minSeconds). Both throw IllegalArgumentException when the threshold is absent.
 */
fun preBookingStartOffset(product: ApiProduct): Duration {
    val maxSeconds = product.rideOptions.preBookingThreshold?.maxSeconds
        ?: throw IllegalArgumentException("Cannot calculate pre booking offset. preBookingThreshold is null")
    return maxSeconds.seconds
}

fun preBookingEndOffset(product: ApiProduct): Duration {
    val minSeconds = product.rideOptions.preBookingThreshold?.minSeconds
        ?: throw IllegalArgumentException("Cannot calculate pre booking offset. preBookingThreshold is null")
    // Unlike the start offset, the end offset also depends on defaultDuration.
    return minSeconds.seconds + defaultDuration
}
