package app.booking;

import app.geo.GeoPoint;

import com.dormeria.lib.api.v1.models.ApiArea;

/**
 * Maps one area to a single point. The caller supplies the area.
 */
public interface AreaToPoint {
    default GeoPoint invoke(ApiArea area) {
        return toCenterPoint(area);
    }

    /** The point the area maps to, as its implementer names it. */
    GeoPoint toCenterPoint(ApiArea area);
}
