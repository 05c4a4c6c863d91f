package app.onboarding2

import app.result.Result
import app.status.Status

/**
 * Loads everything the registration flow starts with.
 */
fun interface DetailsAction {
    suspend operator fun invoke(): Result<InitialRegistrationData, Status>
}
