/*
 * Makes a product a map item for the clustering library of the Google Maps utilities, so each
 * product can be drawn and clustered on the map.
 */
package app.booking.model

import app.convert.toLatLng
import app.geo.BoundingBox
import app.geo.GeoPoint
import com.google.maps.android.clustering.ClusterItem as MapItem
import com.google.android.gms.maps.model.LatLng

data class ProductMarker(
    val id: String,
    private val name: String,
    val avatar: Product.Avatar?,
    val isSelected: Boolean,
    private val point: GeoPoint,
    private val areaBoundingBox: BoundingBox,
) : MapItem {
    /**
     * The library reads this position to place the item and to cluster it.
     */
    override fun getPosition(): LatLng = point.toLatLng()
    override fun getTitle() = name
    override fun getSnippet(): String? = null
    /**
     * A selected product gets a higher z-index (3 instead of 1), so it draws above unselected
     * markers where they overlap.
     */
    override fun getZIndex() = if (isSelected) 3f else 1f
}
