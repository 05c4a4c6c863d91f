/*
 * Derives a product's pre-booking window as a ClosedRange built from its threshold seconds. It
 * returns null when the product cannot be pre-booked or when either bound is missing.
 */
package app.booking;

import com.dormeria.lib.api.v1.models.ApiProduct;
import com.dormeria.lib.api.v1.models.ApiRideOptions;

import kotlin.ranges.ClosedRange;

public abstract class PreBookingMapper {
    public static final ClosedRange toPreBookingWindow(ApiProduct product) {
        return buildPreBookingWindow(product);
    }

    private static final ClosedRange buildPreBookingWindow(ApiProduct product) {
        // A null threshold leaves both bounds null, which ends in the null return at the bottom.
        ApiRideOptions.PreBookingThreshold threshold = product.getRideOptions().getPreBookingThreshold();
        Integer minSeconds;
        if (threshold != null) {
            minSeconds = threshold.getMinSeconds();
        } else {
            minSeconds = null;
        }
        ApiRideOptions.PreBookingThreshold maxThreshold = product.getRideOptions().getPreBookingThreshold();
        Integer maxSeconds;
        if (maxThreshold != null) {
            maxSeconds = maxThreshold.getMaxSeconds();
        } else {
            maxSeconds = null;
        }
        // Checked only after the bounds are read, so a product that is not pre-bookable returns
        // null even with a full threshold.
        if (!product.isPreBookable()) {
            return null;
        }
        if (minSeconds != null && maxSeconds != null) {
            int minValue = minSeconds;
            kotlin.time.DurationUnit unit = kotlin.time.DurationUnit.SECONDS;
            // Both bounds are read as SECONDS, minimum first: minSeconds 600 and maxSeconds 3600
            // give a range whose start is built from 600 s and whose end is built from 3600 s.
            return kotlin.ranges.RangesKt.rangeTo(kotlin.time.Duration.g(kotlin.time.DurationKt.toDuration(minValue, unit)), kotlin.time.Duration.g(kotlin.time.DurationKt.toDuration(maxSeconds, unit)));
        }
        return null;
    }
}
