/*
 * Holds the values shown in a map info window for one point of interest.
 */
package prebooking

import app.display.TripPoint
import com.google.android.gms.maps.model.LatLng

data class PointOfInterestInfoWindowData(
    val locationName: String,
    val locationAddress: String,
    val lounge: TripPoint,
    val position: LatLng,
)
