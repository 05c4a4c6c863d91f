/*
 * Holds the title and message that the handler destructures.
 */
package app.eldezo.notification

import app.text.TextRef

internal data class NotificationTexts(
    val title: TextRef,
    val message: TextRef
)
