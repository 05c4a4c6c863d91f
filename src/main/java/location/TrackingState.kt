package location

import app.geo.GeoPoint
import io.reactivex.rxjava3.core.Flowable
import java.util.Optional

/**
 * The user's location while permission is granted, empty otherwise (implemented by MyLocationFlowProvider).
 */
interface TrackingState : userlocation.GetUserLocationAction {
    override operator fun invoke(): Flowable<Optional<GeoPoint>>
}
