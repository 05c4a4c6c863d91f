/*
 * Shares one stream of positions among any number of subscribers, and asks the fused client for
 * updates only while someone is subscribed and permission is granted. Each subscribe raises a
 * counter and each dispose lowers it, then permission is checked again to start or stop the
 * request. Positions arrive through the callback on the given looper and go into a
 * BehaviorSubject, so a new subscriber gets the last position at once.
 */
package app.location

import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import location.GetLocationPermissionAction
import io.reactivex.rxjava3.core.BackpressureStrategy

class LocationUpdates(
    private val getLocationPermissionAction: GetLocationPermissionAction,
    private val locationClient: FusedLocationProviderClient,
    private val request: LocationRequest,
    private val looper: Looper = Looper.getMainLooper()
) {
    @Volatile
    private var activeCount = 0

    @Volatile
    private var isRequesting = false

    private val subject: BehaviorSubject<LatLng> = BehaviorSubject.create()

    @Synchronized
    private fun acquire() {
        activeCount += 1
        updateRequests()
    }

    @Synchronized
    private fun release() {
        activeCount -= 1
        updateRequests()
    }

    @Synchronized
    private fun updateRequests() {
        // Permission is checked only on subscribe or dispose, so granting or revoking it alone
        // does not start or stop updates.
        val hasPermission = getLocationPermissionAction().value

        when {
            !isRequesting && activeCount > 0 && hasPermission -> {
                locationClient.requestLocationUpdates(request, callback, looper)
                isRequesting = true
            }
            isRequesting && (activeCount <= 0 || !hasPermission) -> {
                locationClient.removeLocationUpdates(callback)
                isRequesting = false
            }
        }
    }

    private val callback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            locationResult.lastLocation?.toLatLng()?.let {
                subject.onNext(it)
            }
        }
    }

    /**
     * With LATEST backpressure, a slow subscriber keeps only the newest position.
     */
    val flowable: Flowable<LatLng> = subject.doOnSubscribe {
        acquire()
    }.doOnDispose {
        release()
    }.toFlowable(BackpressureStrategy.LATEST)

    operator fun invoke(): Flowable<LatLng> = flowable
}
