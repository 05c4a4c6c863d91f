/*
 * Converts a Maps LatLng into the app's GeoPoint, keeping latitude and longitude.
 */
package location

import com.google.android.gms.maps.model.LatLng
import app.geo.GeoPoint

fun LatLng.toLocationModel(): GeoPoint {
    return GeoPoint(latitude, longitude)
}
