package tracking

import io.reactivex.rxjava3.core.Observable

/**
 * Tells whether tracking may run, as the user's and the backend's settings change.
 */
interface ApiResultMapper {
  fun trackingState(): Observable<TrackingState>
}
