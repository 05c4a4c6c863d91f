/*
 * Reads the Station from a StationHolder and throws instead of returning null; ScreenComponent
 * passes the result to ScheduleViewModel.
 */
package app.schedule;

import app.display.Station;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProfileExtractor implements Factory<Station> {

    public static Station extractProfile(StationHolder stationHolder) {
        return Preconditions.checkNotNullFromProvides(stationHolder.getStation());
    }
}
