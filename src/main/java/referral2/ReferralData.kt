package referral2

import app.text.TextRef

/**
 * Only message is a TextRef; description and code are plain strings.
 */
internal data class ReferralData(
    val description: String,
    val invitationsLeft: Int,
    val code: String,
    val message: TextRef
) {
    // The names the referral prompt reads: the count, the code it shows and the text it shares.
    val invitesLeft: Int get() = invitationsLeft
    val title: String get() = code
    val redirectUrl: TextRef get() = message
}
