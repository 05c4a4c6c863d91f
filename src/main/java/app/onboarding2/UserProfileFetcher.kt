/*
 * Assembles RegistrationDetailsData from two inputs: the session supplies the legal links and
 * feature switches, and the user profile supplies the names, email and consents. The session is
 * fetched first, and if none is available, the result of Status.factory() is returned without
 * asking for the profile. Otherwise the profile is loaded, and both inputs are merged into one
 * value.
 */
package app.onboarding2

import app.bootstrap.SessionRepository
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import app.bootstrap.getOrNull
import app.status.Status
import app.user.GetUserProfileAction
import app.userprofile.UserProfile

class UserProfileFetcher(
    private val bootstrapRepository: SessionRepository,
    private val getUserProfileAction: GetUserProfileAction,
) : PermissionsAction {
    override suspend fun invoke(): Result<RegistrationDetailsData, Status> {
        val session = bootstrapRepository.fetchSession().getOrNull()
            ?: return Status.factory()

        return when (val result = getUserProfileAction()) {
            // Any profile lookup error is reported as the same status
            is Failure -> Failure(Status.Unknown.instance)
            is Success -> {
                // The links and switches below come from the session, the names and consents from
                // this profile.
                val userProfile: UserProfile = result.data
                // minimumAge is null when the provider sets no minimum age confirmation. The three
                // URLs and the email flag are copied from the session unchanged.
                Success(
                    RegistrationDetailsData(
                        termsOfServiceUrl = session.client.termsOfServiceUrl,
                        privacyPolicyUrl = session.client.privacyPolicyUrl,
                        imprintUrl = session.client.imprintUrl,
                        isEmailMandatory = session.provider.features.userEmailRequired,
                        minimumAge = session.provider.features.minimumAgeConfirmation?.minimumAge,
                        // Consent values are only passed on when the matching option is enabled
                        isReceiptsActivated = userProfile.receipt.takeIf {
                            // For example, with receipts disabled, isReceiptsActivated is null
                            // even if the profile holds a receipt consent, so null here can mean
                            // the option is off rather than declined.
                            session.provider.features.receiptsEnabled
                        },
                        isNewslettersActivated = userProfile.newsletter.takeIf {
                            // Newsletters use the same gating, keyed on newsletterEnabled.
                            session.provider.features.newsletterEnabled
                        },
                        firstName = userProfile.firstName,
                        lastName = userProfile.lastName,
                        email = userProfile.emailAddress,
                        isTermsConfirmed = userProfile.currentTermsAccepted,
                        minimumAgeConfirmed = userProfile.minimumAgeConfirmed,
                    ),
                )
            }
        }
    }
}
