package app.payment5

import app.text.TextRef
import app.ui.event.CheckoutEvent
import h2.d_2

/**
 * The section carries both emptyStateText and items, so items may be empty.
 */
internal data class PaymentSection(
    val title: TextRef,
    val emptyStateText: TextRef,
    val buttonText: TextRef,
    val items: List<PaymentItem>,
    val buttonIcon: d_2,
    val onButtonClicked: CheckoutEvent,
)
