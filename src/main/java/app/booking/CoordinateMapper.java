package app.booking;

import app.geo.GeoPoint;

import f30.j_2;

/**
 * Each call observes a single fixed location.
 */
public interface CoordinateMapper {
    j_2 observeAt(GeoPoint location);
}
