/*
 * Converts service-area polygons into map-ready shapes. toBounds inverts a set of areas: it
 * returns one polygon covering the whole world with every area cut out, followed by each area's
 * holes as filled polygons. toLatLngs turns raw coordinate pairs into GeoPoints. The only shared
 * state is the constant world ring, which is never modified.
 */
package app.booking;

import app.geo.GeoPoint;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class ServiceAreaPolygons {
    /**
     * Closed ring of nine points around the edge of the coordinate range. The first point is
     * repeated as the last point, and the first GeoPoint argument stays within ±90.
     */
    private static final List worldBounds;

    static {
        worldBounds = CollectionsKt.listOf(new GeoPoint(89.9999d, -179.9999d), new GeoPoint(0.0d, -179.9999d), new GeoPoint(-89.9999d, -179.9999d), new GeoPoint(-89.9999d, 0.0d), new GeoPoint(-89.9999d, 179.9999d), new GeoPoint(0.0d, 179.9999d), new GeoPoint(89.9999d, 179.9999d), new GeoPoint(89.9999d, 0.0d), new GeoPoint(89.9999d, -179.9999d));
    }

    public static final List<Polygon> toBounds(List<Polygon> list) {
        return intersectWithBounds(list);
    }

    public static final List<GeoPoint> toLatLngs(List list) {
        return toLatLngList(list);
    }

    // One world-sized polygon with the areas cut out as holes, followed by the areas' own holes as polygons.
    private static final List<Polygon> intersectWithBounds(List<Polygon> list) {
        List list2 = worldBounds;
        // collectionSizeOrDefault presizes to the list's size, or to 10 when the argument is not a
        // Collection.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<Polygon> it = list.iterator();
        while (it.hasNext()) {
            arrayList2.add(((Polygon) it.next()).getCoordinates());
        }
        // Each area's outer ring becomes a hole of the world polygon. For two areas A and B, the
        // result starts with world(holes: A, B).
        List singletonList = CollectionsKt.listOf(new Polygon(list2, arrayList2));
        Collection arrayList3 = new ArrayList();
        Iterator<Polygon> it2 = list.iterator();
        while (it2.hasNext()) {
            // An area's holes become standalone polygons with no holes. Areas A (one hole) and B
            // (none) therefore give [world, A-hole], which is two polygons.
            Iterable holes = ((Polygon) it2.next()).getHoles();
            Collection arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(holes, 10));
            Iterator it3 = holes.iterator();
            while (it3.hasNext()) {
                arrayList4.add(new Polygon((List) it3.next(), CollectionsKt.emptyList()));
            }
            CollectionsKt.addAll(arrayList3, arrayList4);
        }
        // An empty input yields just the world polygon with no holes.
        return CollectionsKt.plus(singletonList, arrayList3);
    }

    private static final List toLatLngList(List list) {
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Each element must itself be a List of Numbers, or the cast throws.
            arrayList.add(toLatLng((List) it.next()));
        }
        return arrayList;
    }

    private static final GeoPoint toLatLng(List list) {
        // Reads the pair as [x, y] and swaps it: the last element becomes the first GeoPoint
        // argument and the first element the second. So [13.4, 52.5] gives GeoPoint(52.5, 13.4).
        // An empty list throws NoSuchElementException.
        return new GeoPoint(((Number) CollectionsKt.last(list)).doubleValue(), ((Number) CollectionsKt.first(list)).doubleValue());
    }
}
