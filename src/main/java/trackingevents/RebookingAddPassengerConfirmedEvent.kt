/*
 * Declares a stateless analytics event with one shared instance and a fixed event string.
 */
package trackingevents

import analytics.events.PrefixedAnalyticsEvent

data object RebookingAddPassengerConfirmedEvent : PrefixedAnalyticsEvent("ride_addPsg_aV_confirm")
