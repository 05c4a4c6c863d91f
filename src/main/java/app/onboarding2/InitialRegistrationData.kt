/*
 * Holds onboarding start data and derives the ordered list of steps from the steps overview.
 */
package app.onboarding2

data class InitialRegistrationData(
    val initStep: StepType,
    val stepsOverview: StepsOverview,
    val registrationDetails: RegistrationDetailsData,
    val paymentsData: PaymentsDataSource.PaymentsData,
    val privacyPolicyUrl: String,
) {

    /**
     * DETAILS always comes first, so payments off and only marketing on gives [DETAILS,
     * PERMISSIONS].
     */
    val steps: List<StepType> =
        buildList {
            add(StepType.DETAILS)
            if (stepsOverview.paymentsEnabled) add(StepType.PAYMENTS)
            if (stepsOverview.analyticsEnabled || stepsOverview.marketingEnabled) {
                add(StepType.PERMISSIONS)
            }
        }
}
