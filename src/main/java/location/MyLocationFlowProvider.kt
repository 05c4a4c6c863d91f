/*
 * Combines the permission state flow with location updates into a Flowable of optional points.
 * switchMap drops the running location stream whenever the permission changes. True subscribes to
 * the mapped LatLng updates, and false emits a single empty Optional. The permission StateFlow is
 * bridged to Rx on Dispatchers.IO.
 */
package location

import com.google.android.gms.maps.model.LatLng
import app.geo.GeoPoint
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.asFlowable
import app.location.LocationUpdates
import java.util.Optional

/**
 * Emits the user's location while the location permission is granted, and an empty value otherwise.
 */
class MyLocationFlowProvider(
    private val getLocationPermissionAction: GetLocationPermissionAction,
    private val myLocationProvider: LocationUpdates,
) : TrackingState {

    override operator fun invoke(): Flowable<Optional<GeoPoint>> {
        val permissionFlow = getLocationPermissionAction().asFlowable(Dispatchers.IO)
        val locationFlow = myLocationProvider().map { it.toLocation() }

        // When the permission flips to false, the location subscription is disposed, so no stale
        // points follow the empty value.
        return permissionFlow.switchMap { granted -> locationFlow.flowForPermission(granted) }
    }

    private fun LatLng.toLocation(): GeoPoint {
        return toLocationModel()
    }

    private fun GeoPoint.wrapIfPresent(): Optional<GeoPoint> {
        return Optional.of(this)
    }

    private fun Flowable<GeoPoint>.flowForPermission(granted: Boolean): Flowable<Optional<GeoPoint>> {
        return if (granted) map { it.wrapIfPresent() } else Flowable.just(Optional.empty())
    }
}
