/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "buyCredits".
 */
package analytics

import analytics.events.RawAnalyticsEvent

data object BuyCreditsScreenEvent : RawAnalyticsEvent("buyCredits")
