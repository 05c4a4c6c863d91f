/*
 * Builds the marketing configuration for a migrated user by combining the session's provider
 * marketing flag with the stored user profile. sdkEnabled comes straight from the constructor. The
 * data part stays null unless both the session value and the profile are present. On the way, a
 * profile that holds a marketing choice but lacks feature or channel data has that choice pushed
 * to the channels.
 */
package marketing

import app.bootstrap.SessionRepository
import app.bootstrap.fetchSessionValue
import userprofile.UserProfileRepository
import userprofile.awaitUserProfile

@Suppress("LongParameterList")
internal class MigratedUserMarketingChecker(
    private val bootstrapRepository: SessionRepository,
    private val userProfileRepository: UserProfileRepository,
    private val migrated: Boolean,
    private val setMarketingChannelsForMigratedUserAction: SetMarketingChannelsForMigratedUserAction,
) : MarketingConfigSource {
    override suspend fun fetchConfiguration(): MarketingConfigSource.Configuration =
        MarketingConfigSource.Configuration(
            sdkEnabled = migrated,
            data = checkMigratedUser(),
        )

    private suspend fun checkMigratedUser(): MarketingConfigSource.Data? {
        val bootstrapMarketingEnabled = fetchBootstrapMarketingEnabled()
        val userProfile = userProfileRepository.awaitUserProfile()

        // If either input is missing, the result is null rather than a default; for example, no
        // session gives Configuration(sdkEnabled = migrated, data = null).
        if (bootstrapMarketingEnabled == null || userProfile == null) return null

        // A stored marketing choice without complete channel data gets applied to the channels.
        if (userProfile.marketing.userAllowedMarketing != null) {
            if (userProfile.marketing.featureEnabled == null || userProfile.marketing.airshipChannelId == null) {
                // The result of runFlagged is not checked, so the configuration is still returned
                // after a failed channel update.
                userProfile.marketing.userAllowedMarketing?.let { userAllowedMarketing ->
                    setMarketingChannelsForMigratedUserAction.runFlagged(flag = userAllowedMarketing)
                }
            }
        }

        return MarketingConfigSource.Data(
            airshipNamedUserId = userProfile.marketing.airshipNamedUserId,
            userAllowedMarketing = userProfile.marketing.userAllowedMarketing == true,
            featureEnabled = bootstrapMarketingEnabled,
        )
    }

    private suspend fun fetchBootstrapMarketingEnabled(): Boolean? =
        fetchSessionValue(repository = bootstrapRepository)
            ?.provider
            ?.features
            ?.marketing
}
