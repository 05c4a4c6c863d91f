/*
 * Sends analytics events and user properties to Firebase Analytics after they pass the injected
 * validator. Anything the validator rejects is dropped and logged at WARN. Direct events become
 * screen views that carry only their name. Other events are logged under their own name, with
 * their data entries as parameters.
 */
package tracking2

import android.os.Bundle
import analytics.events.AnalyticsRecord
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import logging.LogLevel
import logging.Logger
import properties.UserProperty

class FirebaseTrackingDestination(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val eventValidator: EventValidator
) : TrackingDestination {

    /**
     * Each data entry becomes one bundle key, name to value, in list order; if two entries share a
     * name, the later value overwrites the earlier one.
     */
    private fun logEvent(event: AnalyticsRecord) {
        val bundle: Bundle? = when {
            // An event with no data is sent with a null bundle rather than an empty one.
            event.data.isEmpty() -> null
            else -> bundleOf(*event.data.map { it.name to it.value }.toTypedArray())
        }

        firebaseAnalytics.logEvent(event.eventName, bundle)
    }

    /**
     * Only the event name is sent, as the screen name parameter of the standard screen_view event;
     * the event's data entries are not sent.
     */
    private fun logScreenView(event: AnalyticsRecord) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to event.eventName,
            )
        )
    }

    /**
     * A property that passes validation is set directly by name and value; the validator's own
     * ERROR log already says why a property was rejected.
     */
    override fun trackUserProperty(userProperty: UserProperty) {
        if (eventValidator.isValidUserProperty(userProperty)) {
            if (Logger.isEnabled(LogLevel.DEBUG)) {
                Logger.debug(this, "Sending tracked User Property to Firebase: ${userProperty.name}")
            }

            firebaseAnalytics.setUserProperty(userProperty.name, userProperty.value)
        } else {
            if (Logger.isEnabled(LogLevel.WARN)) {
                Logger.warn(this, "Skipping invalid Tracking User Property: ${userProperty.name}", null)
            }
        }
    }

    override fun trackEvent(event: AnalyticsRecord) {
        if (eventValidator.isValidEvent(event)) {
            if (Logger.isEnabled(LogLevel.DEBUG)) {
                Logger.debug(this, "Sending tracked Event to Firebase: ${event.eventName}")
            }

            // Direct events take the screen view path, so their length limit in the validator is
            // the larger 100 characters.
            if (event.isDirectEvent) {
                logScreenView(event)
            } else {
                logEvent(event)
            }
        } else {
            if (Logger.isEnabled(LogLevel.WARN)) {
                Logger.warn(this, "Skipping invalid Tracking Event: ${event.eventName}", null)
            }
        }
    }
}
