/*
 * Holds one GeoPoint, built once from two fixed coordinates, and returns that same instance to
 * every caller.
 */
package app.core;

import app.geo.GeoPoint;

public abstract class DefaultLocation {
    private static final GeoPoint defaultLocation = new GeoPoint(50.117621d, 8.67184d);

    public static final GeoPoint getDefaultLocation() {
        return defaultLocation;
    }
}
