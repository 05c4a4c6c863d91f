/*
 * Render-ready checkout screen: payment sections, an optional selection list's items, and a
 * loading flag.
 */
package app.ui.event

import app.payment5.PaymentSection
import app.payment5.SelectionItem

data class ViewState(
    val sections: List<PaymentSection>,
    val selectionMode: SelectionMode?,
    val isLoading: Boolean,
) {
    data class SelectionMode(
        val items: List<SelectionItem>,
    )
}
