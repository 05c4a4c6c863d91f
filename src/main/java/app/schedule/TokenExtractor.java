/*
 * Reads the ride id String from a RideIdHolder and throws instead of returning null;
 * ScreenComponent passes it to ScheduleViewModel.
 */
package app.schedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TokenExtractor implements Factory<String> {

    public static String extractToken(RideIdHolder rideIdHolder) {
        return Preconditions.checkNotNullFromProvides(rideIdHolder.getRideId());
    }
}
