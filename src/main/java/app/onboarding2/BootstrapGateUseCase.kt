package app.onboarding2

import app.bootstrap.SessionRepository
import app.bootstrap.fold
import app.userprofile.UserProfileRepository2
import app.userprofile.observeUserProfile
import kotlinx.coroutines.rx3.awaitFirstOrNull

class BootstrapGateUseCase(
    private val bootstrapRepository: SessionRepository,
    private val userProfileRepository: UserProfileRepository2
) : ConfirmAction {
    override suspend fun invoke(): Boolean {
        // A failed session fetch makes the gate return false.
        return bootstrapRepository.fetchSession().fold(
            { false },
            {
                val bootstrap = this
                val analytics = bootstrap.provider.features.analyticsTracking
                val ads = bootstrap.provider.features.marketingAutomation
                checkFlagsMatch(ads, analytics)
            }
        )
    }


    private suspend fun checkFlagsMatch(ads: Boolean, analytics: Boolean): Boolean {
        val profile = loadUserProfile()
        // A missing profile yields false
        if (profile == null) return false
        // True when a tracking flag is on in the session config but the matching profile value is
        // null. For example, ads=true with marketing.isAllowed=null gives true.
        return listOf(
            ads to profile.marketing.isAllowed,
            analytics to profile.tracking
        ).any { (local, remote) ->
            local && remote == null
        }
    }

    private suspend fun loadUserProfile() = userProfileRepository.observeUserProfile().awaitFirstOrNull()
}
