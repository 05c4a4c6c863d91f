/*
 * Checks analytics events and user properties against name and size limits before they are sent.
 * Each check runs in a fixed order, and the first one that fails logs an error, when the ERROR
 * level is enabled, and returns false. The later checks are then skipped. So an input that breaks
 * several rules is reported only for the earliest one.
 */
package tracking2

import analytics.events.AnalyticsRecord
import logging.LogLevel
import logging.Logger
import properties.UserProperty

class DefaultEventValidator : EventValidator {

    companion object {
        /**
         * Needs a leading ASCII letter followed only by letters, digits or underscores;
         * "screen_main" passes, while "_x", "2fa", "a-b" and the empty string fail.
         */
        private val namePattern = Regex("^[a-zA-Z][a-zA-Z0-9_]*$")

        /**
         * Direct events may have names of up to 100 characters and other events up to 40, so a
         * 50-character name passes only for a direct event.
         */
        private fun maxNameLength(directEvent: Boolean) =
            if (directEvent) 100L else 40L
    }

    override fun isValidEvent(event: AnalyticsRecord): Boolean {
        if (event.eventName.length > maxNameLength(event.isDirectEvent)) {
            if (Logger.isEnabled(LogLevel.ERROR)) Logger.error(
                this,
                "Event name exceeds max length (>(${maxNameLength(event.isDirectEvent)}))! ${event.eventName}",
                null
            )
            return false
        }

        // Up to 25 data entries are allowed; a 26th makes the event invalid.
        if (event.data.size > 25L) {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(this, "Event data exceeds max length (>25)! [name = ${event.eventName}, data = ${event.data}]", null)
            }
            return false
        }

        // Names that start with one of the three listed prefixes are rejected, as judged by
        // startsWithReservedKeyword.
        if (startsWithReservedKeyword(event.eventName, true, "firebase", "google", "ga")) {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(this, "Event name may not start with a reserved keyword. ${event.eventName}", null)
            }
            return false
        }

        // This runs after the length and prefix checks, so a name that is too long and also holds
        // a hyphen is reported only as too long.
        if (!namePattern.matches(event.eventName)) {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(this, "Event name [${event.eventName}] may only include alphanumeric characters and underscores (but may not start with an underscore)", null)
            }
            return false
        }

        return true
    }

    override fun isValidUserProperty(userProperty: UserProperty): Boolean {
        // Names up to 24 characters and values up to 36 characters are accepted.
        if (userProperty.name.length > 24L) {
            if (Logger.isEnabled(LogLevel.ERROR)) Logger.error(this, "User Property name exceeds max length (>24)! ${userProperty.name}", null)
            return false
        }

        if (userProperty.value.length > 36L) {
            if (Logger.isEnabled(LogLevel.ERROR)) Logger.error(this, "User Property value exceeds max length (>36)! ${userProperty.value}", null)
            return false
        }

        if (startsWithReservedKeyword(userProperty.name, true, "firebase", "google", "ga")) {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(this, "User Property name may not start with a reserved keyword. ${userProperty.name}", null)
            }
            return false
        }

        if (!namePattern.matches(userProperty.name)) {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(this, "User Property name [${userProperty.name}] may only include alphanumeric characters and underscores (but may not start with an underscore)", null)
            }
            return false
        }

        // Values must also match the name pattern, so a value such as "42", "" or "two words" is
        // rejected.
        if (!namePattern.matches(userProperty.value)) {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(this, "User Property value [${userProperty.value}] may only include alphanumeric characters and underscores (but may not start with an underscore)", null)
            }
            return false
        }

        return true
    }
}
