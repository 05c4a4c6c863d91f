package app.onboarding2

import app.bootstrap.SessionRepository
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import app.result.getOrNull
import app.status.Status
import app.user.GetUserProfileAction
import app.userprofile.UserProfile

class UserProfileFetcher(
    private val bootstrapRepository: SessionRepository,
    private val getUserProfileAction: GetUserProfileAction,
) : PermissionsAction {
    override suspend fun invoke(): Result<RegistrationDetailsData, Status> {
        // Without a session, this returns before the profile lookup runs.
        val session = bootstrapRepository.fetchSession().getOrNull()
            ?: return Status.factory()

        // The failure's own details are dropped.
        return when (val result = getUserProfileAction()) {
            // Any profile lookup error is reported as the same status
            is Failure -> Failure(Status.Unknown.instance)
            is Success -> {
                // Contact fields below come from the session, while the user-prefixed fields come
                // from this profile.
                val userProfile: UserProfile = result.data
                Success(
                    RegistrationDetailsData(
                        emailAddress = session.user.email,
                        firstName = session.user.firstName,
                        lastName = session.user.lastName,
                        isEmailAddressRequired = session.config.onboarding.emailMandatory,
                        ageLimitThreshold = session.config.onboarding.minimumAge?.value,
                        // Consent values are only passed on when the matching option is enabled
                        isAgreedToReceiveEmail = userProfile.newsletterOptIn.takeIf {
                            session.config.onboarding.receiptsEnabled
                        },
                        isAgreedToReceiveOfferFromBrands = userProfile.receiptOptIn.takeIf {
                            session.config.onboarding.newslettersEnabled
                        },
                        userFirstName = userProfile.firstName,
                        userLastName = userProfile.lastName,
                        userEmailAddress = userProfile.emailAddress,
                        isTermsAccepted = userProfile.currentTermsAccepted,
                        isMinimumAgeConfirmed = userProfile.minimumAgeVerified,
                    ),
                )
            }
        }
    }
}
