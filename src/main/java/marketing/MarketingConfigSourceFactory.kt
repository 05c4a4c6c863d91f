/*
 * Runs FeatureValidator on each white-label feature, then once more on null, and then returns a
 * MigratedUserMarketingChecker built from both repositories, a fixed false flag and the given
 * FlagWorker.
 */
package marketing

import app.bootstrap.SessionRepository
import app.features.FeatureValidator
import app.userprofile.UserProfileRepository

internal class MarketingConfigSourceFactory {

  fun createMarketingConfigSource(
    bootstrapRepository: SessionRepository,
    userProfileRepository: UserProfileRepository,
    whiteLabelFeatures: Set<@JvmSuppressWildcards WhiteLabelFeature>,
    setMarketingChannelsForMigratedUserAction: FlagWorker
  ): MarketingConfigSource {
    for (feature in whiteLabelFeatures) {
      FeatureValidator.validate(feature)
    }
    FeatureValidator.validate(null)
    // The third argument is always false, whatever inputs are passed in.
    return MigratedUserMarketingChecker(
      bootstrapRepository,
      userProfileRepository,
      false,
      setMarketingChannelsForMigratedUserAction
    )
  }
}
