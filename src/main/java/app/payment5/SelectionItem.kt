/*
 * Selectable entry pairing a title and an icon with a checkout click event.
 */
package app.payment5

import app.text.TextRef
import app.ui.event.CheckoutEvent
import androidx.compose.ui.graphics.vector.ImageVector

data class SelectionItem(
    val title: TextRef,
    val icon: ImageVector,
    val clickEvent: CheckoutEvent,
)
