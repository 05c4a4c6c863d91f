package app.onboarding2

import app.result.Result
import app.status.Status

typealias GetRegistrationStepsOverviewAction = PaymentsAction

typealias GetRegistrationDetailsInitialDataAction = PermissionsAction

/**
 * Loads the privacy policy URL; PrivacyPolicyServiceImpl is the implementation.
 */
interface GetPrivacyPolicyAction {
    suspend fun execute(): Result<String, Status>

    suspend operator fun invoke(): Result<String, Status> = execute()
}
