/*
 * Pairs an id with a list of LatLng map points; equality compares both.
 */
package prebooking

import com.google.android.gms.maps.model.LatLng

data class SelectedProductArea(val id: String, val polygons: List<LatLng>)
