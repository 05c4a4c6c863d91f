/*
 * One row of a payment list, with a title, an icon, an optional subtitle and optional trailing
 * content.
 */
package app.payment5

import app.text.TextRef
import app.ui.event.CheckoutEvent
import androidx.compose.ui.graphics.vector.ImageVector

data class PaymentItem(
    val title: TextRef,
    val icon: ImageVector,
    val subtitle: TextRef?,
    val trailingValue: TrailingValue?,
) {

    /**
     * Trailing content is either text or a delete icon carrying its click event.
     */
    sealed interface TrailingValue {

        data class Text(
            val value: TextRef,
        ) : TrailingValue

        data class DeleteIcon(
            val clickEvent: CheckoutEvent.OnDeleteItemClicked,
        ) : TrailingValue
    }
}
