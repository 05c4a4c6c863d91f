/*
 * Address lookup for a point; the Maybe emits at most one AddressLocation.
 */
package app.booking;

import app.geo.GeoPoint;
import app.poi.PoiLocation;

import io.reactivex.rxjava3.core.Maybe;

public interface CoordinateMapper {
    Maybe<PoiLocation.AddressLocation> observeAt(GeoPoint location);
}
