package tracking

import analytics.events.AnalyticsRecord
import analytics.events.Trackable
import userproperties.UserProperty
import userproperties.UserPropertyRecord

/**
 * Reads the current destination on each call, so events follow the latest tracking state.
 */
fun logEvent(event: Trackable, data: List<Any> = emptyList()) {
  Tracking.instance.tracker.state.get().trackEvent(AnalyticsRecord(event, data))
}

fun logUserProperty(userProperty: UserProperty) {
  Tracking.instance.tracker.state.get().trackUserProperty(UserPropertyRecord(userProperty))
}
