package app.selvatec.support

/**
 * The subclass set is closed, which keeps the when in buildSupportDialog exhaustive; a new
 * subclass needs its own dialog branch there. Because these are data classes, equal fields compare
 * equal, but contactState does not filter duplicates, so the same state can be shown twice.
 */
sealed class ContactSupportState {
    /**
     * SelvaTec contact details are available for the user.
     *
     * ### Behavior
     * The UI shows a dialog with [message] and offers to open an email
     * to [email] with [subject] and [body] prefilled.
     *
     * @property message Human-readable text suitable for dialog display.
     */
    data class SelvaTec(val message: String,
                      val email: String,
                      val subject: String,
                      val body: String) : ContactSupportState()
    /**
     * Generic fallback state.
     *
     * ### Origin
     * Used when neither SelvaTec contact details nor a non-blank support email
     * address are available.
     *
     * ### UI Behavior
     * When this state is received:
     *  - A generic error dialog is shown.
     *  - No email intent is triggered.
     *  - The user simply sees the message and can dismiss the dialog.
     *
     * @property message A human-readable description suitable for direct presentation to users.
     */
    data class GenericError(val message: String) : ContactSupportState()

    /**
     * A support email address is available, but no SelvaTec contact details.
     *
     * ### Behavior
     * The UI will:
     *  - Display a dialog containing the provided [message].
     *  - Offer a send-email button and a dismiss button.
     *
     * The send-email button opens a system email composer addressed to
     * [email], with [message] as the subject.
     *
     * @property message A user-readable message, also used as the email subject.
     * @property email The target email address used for support outreach.
     */
    data class ProviderEmail(val message: String, val email: String) : ContactSupportState()
}
