/*
 * A map target: either one LatLng point or LatLngBounds covering several.
 */
package util

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

data class SingleLocation(val location: LatLng) : NoInstances()

data class MultiLocation(val bounds: LatLngBounds) : NoInstances()
