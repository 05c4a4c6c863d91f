package consent

/**
 * What the privacy features' reducers ask to be done: a consent saved, or an event raised.
 */
sealed class PrivacyAction {

    /** Saves the newsletter consent under [token] (the user's email) at [version]. */
    data class Request(val version: Int, val token: String, val enabled: Boolean) : PrivacyAction()

    /** Saves the receipt consent: [userId] is the profile version, [email] the user's email. */
    data class SetUserReceipt(val email: String, val userId: Int, val on: Boolean) : PrivacyAction()

    /** Saves the tracking consent at [version]. */
    data class Change(val version: Int, val on: Boolean) : PrivacyAction()

    /** Raises [event] to the screen. */
    data class Event(val event: PrivacyEvents) : PrivacyAction()
}
