/*
 * Holds the description and message text used when sharing the app.
 */
package referral2

import app.text.TextRef

internal data class ShareAppData(
    val description: TextRef,
    val message: TextRef,
)
