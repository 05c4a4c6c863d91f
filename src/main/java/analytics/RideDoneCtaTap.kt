/*
 * Singleton event in this package passing "ride_done_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics

import analytics.events.PrefixedAnalyticsEvent

data object RideDoneCtaTap : PrefixedAnalyticsEvent("ride_done_cta_tap")
