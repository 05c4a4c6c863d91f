/*
 * Carries the onboarding step that a registration flow should open at.
 */
package registration

import app.onboarding2.StepType

class RegistrationArgs(val initialStep: StepType)
