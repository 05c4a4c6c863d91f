package app.booking;

import app.geo.GeoPoint;

import com.dormeria.lib.api.v1.models.ApiArea;

/**
 * Maps one area to a single point. The caller supplies the area.
 */
public interface AreaToPoint {
    GeoPoint invoke(ApiArea area);
}
