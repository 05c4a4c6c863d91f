package app.booking;

import app.geo.GeoPoint;
import com.dormeria.lib.api.v1.models.ApiArea;

import com.dormeria.lib.api.v1.models.ApiArea;

import java.util.List;

/**
 * The answer depends only on the point and the areas list passed in.
 */
public interface AreaFilter {
    boolean containsPoint(GeoPoint point, List<ApiArea> areas);

    /** containsPoint as an invoke call, as the Kotlin callers write it. */
    default boolean invoke(GeoPoint point, List<ApiArea> areas) {
        return containsPoint(point, areas);
    }
}
