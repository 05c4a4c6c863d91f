/*
 * Declares a single shared analytics event object carrying only a fixed event string.
 */
package trackingevents

import analytics.events.PrefixedAnalyticsEvent

data object RebookingAddPassengerOptionChangedEvent : PrefixedAnalyticsEvent("ride_addPsg_aV_opt_change")
