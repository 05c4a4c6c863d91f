package app.feed;

import s10.Factory;
import s10.Preconditions;

public abstract class ValueExtractor implements Factory<String> {

    /**
     * Reads the ride id at call time; vehicleDetailsArgs must be non-null.
     */
    public static String extractValue(VehicleDetailsArgs vehicleDetailsArgs) {
        return Preconditions.e(vehicleDetailsArgs.getRideId());
    }
}
