/*
 * Declares a stateless analytics event with one shared instance, identified by its fixed string.
 */
package trackingevents

import analytics.events.PrefixedAnalyticsEvent

data object RebookingAddPassengerDismissedEvent : PrefixedAnalyticsEvent("ride_addPsg_aV_cancel")
