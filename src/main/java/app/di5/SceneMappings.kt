/*
 * Turns ride state changes into map camera targets. sceneUpdates keeps only active purchases. It
 * drops updates that change none of status, route points, position data or followMe, then passes
 * only states with followMe set. sceneLatLngs picks the points to frame for the current status. A
 * single point becomes a SingleLocation, and several become bounds.
 */
package app.di5

import app.display.RideStatus.TripState.TripCompletion.Unrated
import app.display.RideStatus.TripState.TripProgress.ArrivedAtDropoff
import app.display.RideStatus.TripState.TripProgress.ArrivedAtPickup
import app.display.RideStatus.TripState.TripProgress.MovingToDropoff
import app.display.RideStatus.TripState.TripProgress.MovingToPickup
import app.model.RideData
import app.model.RideState
import app.model.toLatLng
import app.model.toLatLngBounds
import com.google.android.gms.maps.model.LatLng
import com.dormeria.lib.vehicleposition.observer.VehiclePosition
import io.reactivex.rxjava3.core.Observable
import logging.logDebug
import util.MultiLocation
import util.NoInstances
import util.SingleLocation

fun Observable<RideState>.sceneUpdates(): Observable<NoInstances> =
    ofType(RideState.ActivePurchaseState::class.java)
        .distinctUntilChanged { t1, t2 ->
            t1.rideStatus == t2.rideStatus &&
                sameLocations(t1.rideData, t2.rideData) &&
                t1.positionData == t2.positionData &&
                t1.followMe == t2.followMe
        }
        .filter { it.followMe }
        .map { state ->
            val sceneLocations = sceneLatLngs(state)

            // Throws IllegalStateException, ending the stream with an error, if no point could be
            // collected.
            check(sceneLocations.isNotEmpty()) { "Scene locations must not be empty in $state" }

            // Example: ArrivedAtDropoff with vehicle, dropoff and destination points gives three
            // points, framed as bounds; a lone point is framed directly.
            val mapLocation =
                if (sceneLocations.size == 1) SingleLocation(sceneLocations.first()) else MultiLocation(
                    sceneLocations.toLatLngBounds()
                )

            this@sceneUpdates.logDebug { "Map update $mapLocation" }

            mapLocation
        }

/**
 * Compares only the four route points, so other ride data changes do not count as a new scene.
 */
private fun sameLocations(a: RideData, b: RideData) =
    a.pickup == b.pickup && a.origin == b.origin && a.dropoff == b.dropoff && a.destination == b.destination

private fun sceneLatLngs(state: RideState.ActivePurchaseState): List<LatLng> = with(state) {
    val pickupLocation = rideData.pickup?.toLatLng()
    val dropOffLocation = rideData.dropoff?.toLatLng()
    val originLocation = rideData.origin.toLatLng()
    val destinationLocation = rideData.destination.toLatLng()
    val vehicleLocation = positionData.vehicle?.toLatLng()
    val userLocation = positionData.user

    val defaultLocations = listOfNotNull(originLocation, pickupLocation, dropOffLocation, destinationLocation)

    when (rideStatus) {
        MovingToPickup -> listOfNotNull(pickupLocation, originLocation, vehicleLocation, userLocation)
        ArrivedAtPickup -> listOfNotNull(pickupLocation, originLocation, vehicleLocation, userLocation)
        // While riding to dropoff, only one current point is framed: the vehicle, otherwise the
        // user, otherwise the pickup.
        MovingToDropoff -> listOfNotNull(vehicleLocation ?: userLocation ?: pickupLocation, dropOffLocation, destinationLocation)
        ArrivedAtDropoff -> listOfNotNull(vehicleLocation, dropOffLocation, destinationLocation)
        is Unrated -> listOfNotNull(dropOffLocation, destinationLocation)
        else -> defaultLocations
    }.ifEmpty {
        // Without any status-specific location, show all ride locations
        defaultLocations
    }
}

/**
 * Converts a vehicle position to a map LatLng, used for the vehicle point.
 */
fun VehiclePosition.toLatLng() = LatLng(lat, lng)
