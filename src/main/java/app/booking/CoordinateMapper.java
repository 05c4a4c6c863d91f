package app.booking;

import app.geo.GeoPoint;

import io.reactivex.rxjava3.core.Maybe;

/**
 * Each call observes a single fixed location.
 */
public interface CoordinateMapper {
    Maybe observeAt(GeoPoint location);
}
