package tracking2

import analytics.events.AnalyticsRecord
import properties.UserProperty

/**
 * Decides whether an event or user property meets the destination's naming rules.
 */
interface EventValidator {
    fun isValidEvent(event: AnalyticsRecord): Boolean

    fun isValidUserProperty(userProperty: UserProperty): Boolean
}
