/*
 * Renders the registration payment-method step as a scrolling column: selectable methods, rows for
 * adding a method, an optional clear-selection button, and back and next buttons. The composable
 * keeps no state of its own. Every tap becomes a PaymentMethods.ClickEvent passed to the single
 * onViewClicked callback, so the caller decides what changes and recomposes with a new
 * PaymentsContent. Each private helper wraps one event.
 */
package app.registration.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payment.selector.AddPaymentMethodItem
import app.payment.selector.SelectableItem
import app.resources.AppResourceIds
import app.text.compose.resolve
import app.theme.bodyMedium
import app.ui.composables.RoundedFilledButton
import app.ui.composables.SelectableItemList
import app.ui.composables.TextButton
import kotlinx.collections.immutable.toImmutableList
import registration.PaymentMethods
import registration.RegistrationStrings
import registration.SetupState.ReadyState.ReadyContent.PaymentsContent
import ui.list.ListItemWithResource

@Composable
fun RegistrationPaymentsContent(
    state: PaymentsContent,
    onViewClicked: (PaymentMethods.ClickEvent) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // An item counts as selected when its paymentMethod equals the selected item's; with no
        // selection the comparison is against null.
        SelectableItemList(
            items = state.selectableItems.toImmutableList(),
            itemNameRef = { it.name },
            selectedItem = { it.paymentMethod == state.selectedItem?.paymentMethod },
            onItemClicked = { emitEmailEvent(onViewClicked, it) },
            modifier = Modifier.padding(top = 24.dp)
        )
        // Only entries of type AddPaymentMethodItem are drawn, so any other type in addItems is
        // skipped without a row.
        state.addItems.filterIsInstance<AddPaymentMethodItem>().forEach { item ->
            ListItemWithResource(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onPaymentMethodClicked(onViewClicked, item) },
                resource = item.iconRes,
                text = {
                    PaymentMethodItem(item)
                }
            )
        }
        Spacer(modifier = Modifier.weight(1f))

        // The button is shown only while the state flag is set, and tapping it sends
        // ClearSelection.
        if (state.isClearSelectionButtonVisible) {
            TextButton(
                textStyle = bodyMedium,
                text = stringResource(RegistrationStrings.forgotPassword),
                onClick = { onFirstActionClicked(onViewClicked) },
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
        }

        // SpaceBetween puts Back at the start edge and the main button at the end edge of the
        // full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            TextButton(
                textStyle = bodyMedium,
                text = stringResource(AppResourceIds.back),
                onClick = { onSecondActionClicked(onViewClicked) },
                modifier = Modifier.padding(end = 16.dp)
            )
            // The label comes from state.buttonTitle, so the caller sets the wording, while a tap
            // always sends Next.
            RoundedFilledButton(
                text = state.buttonTitle.resolve(),
                onClick = { onThirdActionClicked(onViewClicked) }
            )
        }
    }
}

/**
 * Sends SelectItem carrying the tapped item, so the handler knows which one was chosen.
 */
private fun emitEmailEvent(
    onViewClicked: (PaymentMethods.ClickEvent) -> Unit,
    it: SelectableItem
) {
    onViewClicked(PaymentMethods.ClickEvent.SelectItem(it))
}

/**
 * Forwards the event stored on the item itself, so each add row can trigger a different action.
 */
private fun onPaymentMethodClicked(
    onViewClicked: (PaymentMethods.ClickEvent) -> Unit,
    item: AddPaymentMethodItem
) {
    onViewClicked(item.clickEvent)
}

/**
 * The text resource is resolved during composition.
 */
@Composable
private fun PaymentMethodItem(item: AddPaymentMethodItem) {
    Text(text = item.textRes.resolve())
}

private fun onFirstActionClicked(
    onViewClicked: (PaymentMethods.ClickEvent) -> Unit,
) {
    onViewClicked(PaymentMethods.ClickEvent.ClearSelection)
}

/**
 * Back is sent without checking the current selection.
 */
private fun onSecondActionClicked(
    onViewClicked: (PaymentMethods.ClickEvent) -> Unit,
) {
    onViewClicked(PaymentMethods.ClickEvent.Back)
}

private fun onThirdActionClicked(
    onViewClicked: (PaymentMethods.ClickEvent) -> Unit,
) {
    onViewClicked(PaymentMethods.ClickEvent.Next)
}
