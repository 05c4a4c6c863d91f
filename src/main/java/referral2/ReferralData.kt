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
)
