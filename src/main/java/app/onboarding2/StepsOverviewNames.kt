package app.onboarding2


// The step switches under the names the registration code reads them by.
val StepsOverview.paymentsEnabled: Boolean get() = isPaymentsEnabled

val StepsOverview.analyticsEnabled: Boolean get() = isAnalyticsEnabled

val StepsOverview.marketingEnabled: Boolean get() = isMarketingEnabled

/** Whether the permissions step shows its analytics section. */
fun StepsOverview.showsAnalytics(): Boolean = isAnalyticsEnabled

/** Whether the permissions step shows its marketing section. */
fun StepsOverview.showsMarketing(): Boolean = isMarketingEnabled
