package app.payment5

import app.text.TextRef
import app.ui.event.CheckoutEvent
import h2.d_2

/**
 * The click event is stored as data, so it takes part in equality.
 */
internal data class SelectionItem(
    val title: TextRef,
    val icon: d_2,
    val clickEvent: CheckoutEvent,
)
