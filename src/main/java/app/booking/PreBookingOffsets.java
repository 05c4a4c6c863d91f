/*
 * Computes pre-booking offsets for a product from its threshold seconds, and exposes two
 * five-minute defaults set once in the static initializer. Durations are Kotlin Duration values
 * held in their long form. The start offset comes from maxSeconds and the end offset from
 * minSeconds, and each throws when its bound is absent.
 */
package app.booking;

import com.dormeria.lib.api.v1.models.ApiProduct;
import com.dormeria.lib.api.v1.models.ApiRideOptions;

public abstract class PreBookingOffsets {
    private static final long defaultOffset;
    private static final long defaultDuration;

    static {
        kotlin.time.DurationUnit unit = kotlin.time.DurationUnit.MINUTES;
        defaultOffset = kotlin.time.DurationKt.toDuration(5, unit);
        defaultDuration = kotlin.time.DurationKt.toDuration(5, unit);
    }

    public static final long preBookingStartOffset(ApiProduct product) {
        return computeStartOffset(product);
    }

    public static final long preBookingEndOffset(ApiProduct product) {
        return computeEndOffset(product);
    }

    private static final long computeStartOffset(ApiProduct product) {
        ApiRideOptions.PreBookingThreshold threshold = product.getRideOptions().getPreBookingThreshold();
        // Any null, whether the threshold itself or its maxSeconds, ends in the
        // IllegalArgumentException below.
        Number maxSeconds;
        if (threshold != null) {
            maxSeconds = threshold.getMaxSeconds();
        } else {
            maxSeconds = null;
        }
        if (maxSeconds == null) {
            throw new IllegalArgumentException("Cannot calculate pre booking offset. preBookingThreshold is null");
        }
        // The count is read as seconds: maxSeconds 3600 yields a 3600-second duration.
        int seconds = maxSeconds.intValue();
        return kotlin.time.DurationKt.toDuration(seconds, kotlin.time.DurationUnit.SECONDS);
    }

    private static final long computeEndOffset(ApiProduct product) {
        ApiRideOptions.PreBookingThreshold threshold = product.getRideOptions().getPreBookingThreshold();
        Number minSeconds;
        if (threshold != null) {
            minSeconds = threshold.getMinSeconds();
        } else {
            minSeconds = null;
        }
        if (minSeconds == null) {
            throw new IllegalArgumentException("Cannot calculate pre booking offset. preBookingThreshold is null");
        }
        int seconds = minSeconds.intValue();
        long duration = defaultDuration;
        // Unlike the start offset, the minSeconds duration is not returned directly but passed
        // together with defaultDuration to Duration.M.
        return kotlin.time.Duration.M(kotlin.time.DurationKt.toDuration(seconds, kotlin.time.DurationUnit.SECONDS), duration);
    }

    public static final long getDefaultDuration() {
        return defaultDuration;
    }

    public static final long getDefaultOffset() {
        return defaultOffset;
    }
}
