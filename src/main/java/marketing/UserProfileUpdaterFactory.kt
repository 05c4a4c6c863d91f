/*
 * Builds a FlagProcessor by passing the given Tracker and EditUserProfileAction to a
 * PushMarketingTracker.
 */
package marketing

import app.tracking.Tracker
import app.user.EditUserProfileAction

internal class UserProfileUpdaterFactory {

  fun createUserProfileUpdater(
    marketingAdapter: Tracker,
    editUserProfileAction: EditUserProfileAction
  ): FlagProcessor {
    return PushMarketingTracker(marketingAdapter, editUserProfileAction)
  }
}
