/*
 * Declares a single shared analytics event object whose only data is its fixed string.
 */
package trackingevents

import analytics.events.PrefixedAnalyticsEvent

data object RebookingEditPassengerDismissedEvent : PrefixedAnalyticsEvent("ride_addPsg_eV_cancel")
