package app.onboarding2

import app.result.Result
import app.status.Status

/**
 * Kotlin copy of AnalyticsConsentAction.java: sends the analytics and marketing consents; a null
 * consent is not sent.
 */
interface AnalyticsConsentAction {
    suspend operator fun invoke(analyticsConsent: Boolean?, marketingConsent: Boolean?): Result<Unit, Status>
}
