/*
 * Declares a stateless analytics event with one shared instance and a fixed event string.
 */
package trackingevents

import analytics.events.PrefixedAnalyticsEvent

data object RebookingEditPassengerConfirmedEvent : PrefixedAnalyticsEvent("ride_addPsg_eV_confirm")
