/*
 * Builds the account settings stream by combining each profile emission from the repository with a
 * freshly fetched session bootstrap, the marketing flag and the provider-notifications check into
 * one UserSettings result. The bootstrap and both flags are fetched again inside map for every
 * profile emission, so each emission waits on those calls. Session errors become a failure status,
 * and API errors keep their message when one is present. Feature switches in the bootstrap decide
 * which profile settings are exposed, and a disabled feature leaves its field null.
 */
package app.account

import app.account.SettingsProvider.UserSettings
import app.bootstrap.SessionRepository
import app.bootstrap.SessionRepository.SessionResult
import app.bootstrap.SessionRepository.SessionResult.SessionError.ApiError
import app.bootstrap.SessionRepository.SessionResult.SessionError.Connectivity as ConnectivityError
import app.bootstrap.SessionRepository.SessionResult.SessionError.Generic as GenericError
import app.bootstrap.SessionRepository.SessionResult.Success
import app.result.Result
import app.result.success
import app.status.Status
import app.userprofile.UserProfile
import app.userprofile.UserProfileRepository2
import com.dormeria.lib.api.v1.models.ApiBootstrapResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import marketing.BooleanSupplier
import optional.orNull
import kotlinx.coroutines.rx3.asFlow

internal class ProfileFlow(
    private val userProfileRepository: UserProfileRepository2,
    private val bootstrapRepository: SessionRepository,
    private val isMarketingSupportedAction: BooleanSupplier,
    private val fenleTroEnabledAction: LogoutListener,
) : SettingsProvider {
    /**
     * The session result is checked first, so a session error is reported even when the profile is
     * missing.
     */
    override fun invoke(): Flow<Result<UserSettings, Status>> = userProfileRepository.observeProfile().asFlow()
        .map { userProfile ->
            when (val sessionResponse = bootstrapRepository.fetchBootstrap()) {
                // A missing profile yields an unknown status before any settings are queried
                is Success -> userProfile.orNull()?.let { profile ->
                    batchedWorkflow(
                        bootstrapInfo = sessionResponse.bootstrap,
                        userProfile = profile,
                        isMarketingEnabled = isMarketingSupportedAction(),
                        fenleTroEnabled = fenleTroEnabledAction.hasProviderNotifications(),
                    )
                } ?: Status.factory.unknown()

                is SessionResult.SessionError -> when (sessionResponse) {
                    is ApiError ->
                        sessionResponse.message?.let(Status.factory::known) ?: Status.factory.unknown()
                    // Only a connectivity error maps to the connectivity status; generic and
                    // unlisted errors fall to unknown.
                    ConnectivityError -> Status.factory.connectivity()
                    GenericError -> Status.factory.unknown()
                    else -> Status.factory.unknown()
                }
            }
        }

    private fun batchedWorkflow(
        bootstrapInfo: ApiBootstrapResponse,
        userProfile: UserProfile,
        isMarketingEnabled: Boolean,
        fenleTroEnabled: Boolean,
    ): Result<UserSettings, Status> {
        // Example: with newsletterEnabled false, newsletter is null even if the profile holds a
        // value; with analyticsTracking true and a null profile tracking, tracking becomes false.
        // A blank email becomes null.
        val userSettings = UserSettings(
            privacyPolicyUrl = bootstrapInfo.client.privacyPolicyUrl,
            userVersion = userProfile.version,
            userEmail = userProfile.emailAddress.takeUnless(String::isBlank),
            receipt = if (bootstrapInfo.provider.features.receiptsEnabled) userProfile.receipt else null,
            newsletter = if (bootstrapInfo.provider.features.newsletterEnabled) userProfile.newsletter else null,
            marketingEnabled = isMarketingEnabled,
            tracking = if (bootstrapInfo.provider.features.analyticsTracking) userProfile.tracking == true else null,
            fenleTroEnabled = fenleTroEnabled,
        )

        return success(userSettings)
    }
}
