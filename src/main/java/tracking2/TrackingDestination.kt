package tracking2

import analytics.events.AnalyticsRecord
import properties.UserProperty

/**
 * Where logged events and user properties go.
 */
interface TrackingDestination {
    fun trackEvent(event: AnalyticsRecord)

    fun trackUserProperty(userProperty: UserProperty)
}
