package mapupdate

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/** Moves the camera of a map: to show an area, or one position at the focused zoom. */
sealed interface ActionMapUpdate

data class ShowBounds(val bounds: LatLngBounds) : ActionMapUpdate

data class ShowPosition(val position: LatLng) : ActionMapUpdate
