package registration

import app.destination.Destination
import app.onboarding2.StepType
import app.text.TextRef

/**
 * One-off signals of the registration flow, sent through the shared signaler; RegistrationViewModel
 * routes each type to its own flow.
 */
sealed interface OnboardingAction

/** A message to show (load or sign-up failures). */
data class OpenSettingsAction(val message: TextRef) : OnboardingAction

/** A message about the payments step. */
data class TicketItem(val message: TextRef) : OnboardingAction

/** The step is done: move on to the next one. */
data class RequestAllAction(val step: StepType) : OnboardingAction

/** Leave the step: go back to the previous one. */
data class ShowPermissionAction(val step: StepType) : OnboardingAction

/** A URL to open. */
data class OpenUrlAction(val url: String) : OnboardingAction

/** A screen to navigate to (adding a payment method). */
data class NavigateAction(val destination: Destination) : OnboardingAction

/** There is no step after the current one: registration is finished. */
object RequestPermissionsAction : OnboardingAction

/** There is no step before the current one: the flow is closed. */
object RefreshPermissionsAction : OnboardingAction
