package app.schedule;

import app.display.Station;
import s10.Factory;
import s10.Preconditions;

public abstract class ProfileExtractor implements Factory<Station> {

    /**
     * Reads the station at call time; stationHolder must be non-null.
     */
    public static Station extractProfile(StationHolder stationHolder) {
        return Preconditions.e(stationHolder.getStation());
    }
}
