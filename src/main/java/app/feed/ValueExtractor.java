/*
 * Pulls the ride id String out of VehicleDetailsArgs. checkNotNullFromProvides throws rather than
 * letting a null id reach the feed view model.
 */
package app.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ValueExtractor implements Factory<String> {

    public static String extractValue(VehicleDetailsArgs vehicleDetailsArgs) {
        return Preconditions.checkNotNullFromProvides(vehicleDetailsArgs.getRideId());
    }
}
