/*
 * Builds the stream of tracking states by combining a session feature flag, fetched once, with the
 * user's live profile tracking choice.
 */
package tracking

import app.bootstrap.SessionRepository
import app.bootstrap.fetchSessionValue
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import kotlinx.coroutines.Dispatchers
import app.userprofile.UserProfileRepository
import kotlinx.coroutines.rx3.rxSingle

class BootstrapTrackingConfiguration(
  private val bootstrapRepository: SessionRepository,
  private val userProfileRepository: UserProfileRepository
) : ApiResultMapper {
  override fun trackingState(): Observable<TrackingState> {
    // flag from the provider's features, false when the response, provider or features are missing
    val bootstrapFeature: Observable<Boolean> =
      rxSingle(Dispatchers.IO) {
        bootstrapRepository.fetchSessionValue()?.provider?.features?.analyticsTracking ?: false
      }.toObservable()

    // An absent profile stays empty, so CombineFunction can tell it apart from a profile that has
    // tracking switched off.
    val profileFeature: Observable<Optional<Boolean>> =
      userProfileRepository.observeProfile().map {
        it.map { data -> data.tracking }
      }

    // combineLatest waits until both sources have emitted, then emits a new state on each profile
    // update, reusing the single session flag.
    return Observable.combineLatest(bootstrapFeature, profileFeature, CombineFunction())
  }
}
