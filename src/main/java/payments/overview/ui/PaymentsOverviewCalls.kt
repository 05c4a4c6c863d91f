/*
 * Overloads that let the payments overview composables call each other by other parameter names.
 * Each one forwards through named arguments, and those names select the declared composable rather
 * than the overload itself, so none of them calls itself.
 */
package payments.overview.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payment5.PaymentItem
import app.payment5.PaymentSection
import app.ui.event.CheckoutEvent
import kotlinx.collections.immutable.ImmutableList

/**
 * The forms in which the payments overview's composables call each other: they hand on to the
 * declared composables.
 */
@Composable
fun PaymentEntry(paymentEntry: PaymentItem, onTrailingElementClicked: (CheckoutEvent.OnDeleteItemClicked) -> Unit) =
    PaymentEntry(item = paymentEntry, onDeleteClicked = onTrailingElementClicked)

/**
 * Both callbacks accept any CheckoutEvent. onValueChanged becomes the delete-click handler and
 * onEvent the action-button handler, so swapping them swaps which clicks reach which handler.
 */
@Composable
fun PaymentOverviewSections(
    sections: ImmutableList<PaymentSection>,
    onValueChanged: (CheckoutEvent) -> Unit,
    onEvent: (CheckoutEvent) -> Unit,
    modifier: Modifier = Modifier,
) = PaymentOverviewSections(
    sections = sections,
    onDeleteClicked = onValueChanged,
    onActionButtonClicked = onEvent,
    modifier = modifier,
)

/**
 * title is the name of the item to be deleted, onConfirm runs on a confirmed delete, and onDismiss
 * is the dialog's dismiss request.
 */
@Composable
fun DeletePaymentMethodDialog(title: String, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    DeletePaymentMethodDialog(toBeDeletedTitle = title, onDeleteConfirmed = onConfirm, onDismissRequest = onDismiss)
