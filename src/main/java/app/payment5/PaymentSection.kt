/*
 * Titled group of payment items, with empty-state text and a button described by its text, icon
 * and checkout event.
 */
package app.payment5

import app.text.TextRef
import app.ui.event.CheckoutEvent
import androidx.compose.ui.graphics.vector.ImageVector

data class PaymentSection(
    val title: TextRef,
    val emptyStateText: TextRef,
    val buttonText: TextRef,
    val items: List<PaymentItem>,
    val buttonIcon: ImageVector,
    val onButtonClicked: CheckoutEvent,
)
