/*
 * Stands in for a real tracking destination and discards every event and user property. When DEBUG
 * logging is enabled it writes each one's name to the log. Nothing is validated or sent anywhere.
 */
package tracking2

import analytics.events.AnalyticsRecord
import logging.LogLevel
import logging.Logger
import properties.UserProperty

data object LoggingTrackingDestination : TrackingDestination {
    override fun trackUserProperty(userProperty: UserProperty) {
        if (Logger.isEnabled(LogLevel.DEBUG)) {
            Logger.debug(this, "Not Tracking: ${userProperty.name}")
        }
    }

    override fun trackEvent(event: AnalyticsRecord) {
        if (Logger.isEnabled(LogLevel.DEBUG)) {
            Logger.debug(this, "Not Tracking: ${event.eventName}")
        }
    }
}
