/*
 * Contract that derives an adjusted GeoPoint from a point and an ApiArea.
 */
package app.booking;

import app.geo.GeoPoint;

import com.dormeria.lib.api.v1.models.ApiArea;

public interface AreaPointMapper {
    GeoPoint adjustPoint(GeoPoint point, ApiArea area);
}
