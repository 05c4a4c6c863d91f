/*
 * Decides whether a point lies in the service area, given areas as lists of numeric coordinate
 * pairs. Each polygon is converted to LatLng and tested with PolyUtil.
 */
package app.booking;

import app.convert.MapConverters;
import app.geo.GeoPoint;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class ServiceAreaChecker {
    public static final boolean isInServiceArea(List areas, GeoPoint point) {
        return isInSingleArea(areas, point);
    }

    // True only when exactly one area contains the point
    private static final boolean isInSingleArea(List areas, GeoPoint point) {
        int areaCount = 0;
        for (List area : (List<List>) areas) {
            if (contains(area, point)) {
                areaCount++;
            }
            // Stops at the second hit, since the answer is already false: a point in two
            // overlapping areas gives areaCount 2, then false.
            if (areaCount > 1) {
                break;
            }
        }
        // An empty areas list, or no area containing the point, leaves areaCount at 0 and returns
        // false.
        if (areaCount != 0) {
            return areaCount == 1;
        }
        return false;
    }

    private static final boolean contains(List area, GeoPoint point) {
        List polygon = toLatLngList(area);
        // With geodesic set to true, PolyUtil treats the polygon edges as great-circle segments.
        return com.google.maps.android.PolyUtil.containsLocation(MapConverters.toLatLng(point), polygon, true);
    }

    // Each coordinate is stored as [longitude, latitude]
    private static final List toLatLngList(List area) {
        ArrayList polygon = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(area, 10));
        for (List coordinate : (List<List>) area) {
            polygon.add(new LatLng(((Number) coordinate.get(1)).doubleValue(), ((Number) coordinate.get(0)).doubleValue()));
        }
        return polygon;
    }
}
