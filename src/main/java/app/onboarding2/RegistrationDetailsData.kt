/*
 * Carries the legal URLs, profile fields and confirmation flags for registration; minimumAge, both
 * activation flags and both names may be null.
 */
package app.onboarding2

data class RegistrationDetailsData(
    val termsOfServiceUrl: String,
    val privacyPolicyUrl: String,
    val imprintUrl: String,
    val isEmailMandatory: Boolean,
    val minimumAge: Int?,
    val isReceiptsActivated: Boolean?,
    val isNewslettersActivated: Boolean?,
    val firstName: String?,
    val lastName: String?,
    val email: String,
    val isTermsConfirmed: Boolean,
    val minimumAgeConfirmed: Boolean,
)
