/*
 * Wraps a point of interest's position, name, street and type as a map clustering item, so that
 * its name and street become the marker's title and snippet.
 */
package pointofinterest

import com.google.android.gms.maps.model.LatLng
import app.convert.toLatLng
import app.geo.GeoPoint
import com.google.maps.android.clustering.ClusterItem as MapItem
import app.poi.PointOfInterest

data class PointOfInterestClusterItem(
    val pointOfInterestId: String,
    private val point: GeoPoint,
    private val locationName: String,
    private val formattedStreet: String,
    val type: PointOfInterest.PoiType
) : MapItem {

  override fun getTitle(): String = locationName

  /**
   * Higher ordinals stack above lower ones, so reordering PoiType changes which markers overlap
   * others.
   */
  override fun getZIndex(): Float = type.ordinal.toFloat()

  override fun getPosition(): LatLng = point.toLatLng()

  override fun getSnippet(): String = formattedStreet
}
