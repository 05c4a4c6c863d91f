package app.onboarding2

import app.bootstrap.SessionRepository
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
                val analytics = bootstrap.config.tracking.analytics
                val ads = bootstrap.config.tracking.ads
                checkFlagsMatch(ads, analytics)
            }
        )
    }


    private suspend fun checkFlagsMatch(ads: Boolean, analytics: Boolean): Boolean {
        val profile = loadUserProfile()
        // A missing profile yields false
        if (profile == null) return false
        // True when a tracking flag is on in the session config but the matching profile value is
        // null. For example, ads=true with consents.ads=null gives true.
        return listOf(
            ads to profile.consents.ads,
            analytics to profile.analytics
        ).any { (local, remote) ->
            local && remote == null
        }
    }

    private suspend fun loadUserProfile() = userProfileRepository.observeUserProfile().awaitFirstOrNull()
}
