@file:JvmName("StateMapperKt")

package registration

import app.onboarding2.RegistrationDetailsData
import app.onboarding2.StepType
import app.ui.composables.StepState

/**
 * Kotlin copy of StateMapperKt.java (the build compiles this one), so Kotlin callers get the
 * mapSteps function and the toUiModel / toPlaceholder extensions.
 */

/**
 * Marks each entry Done, InProgress or Upcoming relative to the first entry whose step is
 * current. Example: four entries with a match at index 2 give Done, Done, InProgress, Upcoming.
 * An empty input, or a current step that is absent, yields an empty list.
 */
fun mapSteps(steps: List<OnboardingStep>, current: StepType): List<StepState> {
    val currentIndex = steps.indexOfFirst { it.step == current }
    if (currentIndex == -1) return emptyList()
    return steps.indices.map { index ->
        when {
            index < currentIndex -> StepState.DoneStep
            index == currentIndex -> StepState.InProgressStep
            else -> StepState.UpcomingStep
        }
    }
}

// Null first and last names become empty strings; the sign-up flags keep their defaults.
fun RegistrationDetailsData.toUiModel(): OnboardingState.Ready.ReadyContent.Details =
    OnboardingState.Ready.ReadyContent.Details(
        termsOfServiceUrl = termsOfServiceUrl,
        privacyPolicyUrl = privacyPolicyUrl,
        imprintUrl = imprintUrl,
        isReceiptsActivated = isReceiptsActivated,
        isNewslettersActivated = isNewslettersActivated,
        isEmailMandatory = isEmailMandatory,
        minimumAge = minimumAge,
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        email = email,
        isTermsConfirmed = isTermsConfirmed,
        minimumAgeConfirmed = minimumAgeConfirmed,
    )

// Only the privacy policy URL is given; the permission flags keep their defaults.
fun String.toPlaceholder(): OnboardingState.Ready.ReadyContent.Permissions =
    OnboardingState.Ready.ReadyContent.Permissions(privacyPolicyUrl = this)
