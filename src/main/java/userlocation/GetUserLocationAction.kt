package userlocation

import app.geo.GeoPoint
import io.reactivex.rxjava3.core.Flowable
import java.util.Optional

/**
 * The user's location as the home screen's location feature reads it: empty while there is none
 * (implemented by location.MyLocationFlowProvider, through location.TrackingState).
 */
interface GetUserLocationAction {
    operator fun invoke(): Flowable<Optional<GeoPoint>>
}
