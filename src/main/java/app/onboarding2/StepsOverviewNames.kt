package app.onboarding2

private typealias JavaStepsOverview = StepsOverview

/**
 * StepsOverview under the names its Kotlin users give: the payments step is enabled when payment
 * methods can be added.
 */
fun StepsOverview(addedPaymentMethods: Boolean, analyticsEnabled: Boolean, marketingEnabled: Boolean): StepsOverview =
    JavaStepsOverview(addedPaymentMethods, analyticsEnabled, marketingEnabled)

val StepsOverview.paymentsEnabled: Boolean get() = isPaymentsEnabled

val StepsOverview.analyticsEnabled: Boolean get() = isAnalyticsEnabled

val StepsOverview.marketingEnabled: Boolean get() = isMarketingEnabled
