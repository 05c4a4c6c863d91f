package app.schedule;

import s10.Factory;
import s10.Preconditions;

public abstract class TokenExtractor implements Factory<String> {

    /**
     * Reads the ride id at call time; rideIdHolder must be non-null.
     */
    public static String extractToken(RideIdHolder rideIdHolder) {
        return Preconditions.e(rideIdHolder.getRideId());
    }
}
