package app.onboarding2

import app.result.Result
import app.status.Status

/**
 * Kotlin copy of MarketingConsentAction.java: sends the user's tracking consent; unlike the
 * analytics action, null cannot be passed here.
 */
interface MarketingConsentAction {
    suspend operator fun invoke(value: Boolean): Result<Unit, Status>
}
