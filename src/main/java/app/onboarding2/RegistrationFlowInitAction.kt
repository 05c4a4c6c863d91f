/*
 * Gathers what the registration flow needs at start (details, payments data, steps overview and
 * privacy policy) and combines them with the configured initial step into one
 * InitialRegistrationData. The four loads run one after another in the order shown.
 */
package app.onboarding2

import app.result.Result
import app.status.Status
import app.result.zipWith

class RegistrationFlowInitAction(
    private val getRegistrationStepsOverviewAction: GetRegistrationStepsOverviewAction,
    private val getRegistrationDetailsInitialDataAction: GetRegistrationDetailsInitialDataAction,
    private val getPaymentsDataAction: PaymentsDataSource,
    private val getPrivacyPolicyAction: GetPrivacyPolicyAction,
    private val initStep: StepType
) : DetailsAction {

    override suspend operator fun invoke(): Result<InitialRegistrationData, Status> {
        // All four calls run even if an earlier one fails, because the results are only combined
        // after every call has returned.
        val date = getRegistrationDetailsInitialDataAction()
        val payments = getPaymentsDataAction.loadPaymentsData()
        val overview = getRegistrationStepsOverviewAction()
        val privacy = getPrivacyPolicyAction()

        // Steps overview and privacy policy are paired first so the data fits the three-input
        // Result.zip; the lambda below unpacks the pair back into stepsOverview and
        // privacyPolicyUrl.
        val overviewPrivacy = overview.zipWith(privacy) { steps, privacy ->
            steps to privacy
        }
        return Result.zip(
            r1 = date,
            r2 = payments,
            r3 = overviewPrivacy
        ) { registrationDetails, paymentsData, (stepsOverview, privacyPolicyUrl) ->

            InitialRegistrationData(
                initStep = initStep,
                stepsOverview = stepsOverview,
                registrationDetails = registrationDetails,
                paymentsData = paymentsData,
                privacyPolicyUrl = privacyPolicyUrl
            )
        }
    }

}
