package app.onboarding2

import app.result.Result
import app.status.Status

/**
 * Loads which registration steps are enabled.
 */
fun interface PaymentsAction {
    suspend operator fun invoke(): Result<StepsOverview, Status>
}
