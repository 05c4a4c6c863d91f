/*
 * Wraps an event or user property in a record and hands it to the destination that the global
 * tracker holds at the moment of the call.
 */
package tracking

import analytics.events.AnalyticsRecord
import analytics.events.KeyedValue
import analytics.events.Trackable
import properties.UserProperty
import userproperties.UserPropertyRecord

fun logEvent(event: Trackable, data: List<KeyedValue> = emptyList()) {
  // Tracking.instance must be assigned before any call, or the lateinit read throws.
  Tracking.instance.tracker.state.get().trackEvent(AnalyticsRecord(event, data))
}

fun logUserProperty(userProperty: UserProperty) {
  Tracking.instance.tracker.state.get().trackUserProperty(UserPropertyRecord(userProperty))
}
