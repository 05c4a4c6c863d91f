package app.onboarding2

import app.result.Result
import app.status.Status

/**
 * Loads the initial data of the registration details step.
 */
fun interface PermissionsAction {
    suspend operator fun invoke(): Result<RegistrationDetailsData, Status>
}
