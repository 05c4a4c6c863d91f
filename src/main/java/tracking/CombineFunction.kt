/*
 * Turns the session flag and the optional profile choice into one TrackingState.
 */
package tracking

import java.util.Optional
import io.reactivex.rxjava3.functions.BiFunction
import optional.isEmptyOptional
import optional.orNull

class CombineFunction : BiFunction<Boolean, Optional<Boolean>, TrackingState> {
  override fun apply(
    isEnabledInBootstrap: Boolean,
    isEnabledTrackingFromUserProfile: Optional<Boolean>
  ): TrackingState =
    when {
      isEnabledInBootstrap && isEmptyOptional(
        isEnabledTrackingFromUserProfile
      ) -> TrackingState.DecisionPending

      isEnabledInBootstrap && isEnabledTrackingFromUserProfile.orNull() == true -> TrackingState.Active
      else -> TrackingState.Inactive
    }
}
