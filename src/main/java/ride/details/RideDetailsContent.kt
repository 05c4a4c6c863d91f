/*
 * Draws the ride details screen from a RideDetailsState, and only the Ready state produces visible
 * content: a list of detail rows, each ending in text or an overflow menu, and an optional cancel
 * button. Three flows drive short-lived UI. Fare breakdowns and payment method data are copied
 * into remembered nullable state, and each opens a dialog while non-null. Messages become
 * snackbars that stay until dismissed. Every user action leaves through the single onUiEvent
 * callback as a RideDetailsAction, and the payment dialog reports its choice only on confirm,
 * after which its state is cleared.
 */
package ride.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.balance.PaymentMethod
import app.contract.collectWith
import app.pricing.FareBreakdown
import app.resources.R as AppR
import app.text.TextRef
import app.text.compose.resolve
import app.theme.textButtonStyle
import app.ui.composables.ContentAlertDialog
import app.ui.composables.SelectableItemList
import app.ui.composables.TextButton
import app.ui.farebreakdown.FareBreakdownDialog
import ride.payment.PaymentMethodData
import ride.payment.PaymentMethodData.PaymentMethodInfo
import ride.payment.RideDetailsItem
import ride.details.RideDetailsState.Empty
import ride.details.RideDetailsState.Loading
import ride.details.RideDetailsState.Ready
import ui.list.ListItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

/**
 * Reads the pending selection at confirm time, so the reported method is whichever row was clicked
 * last, or the preselected one if no row was clicked.
 */
private fun invokeSelectionCallback(onEvent: (PaymentMethod) -> Unit, selected: MutableState<PaymentMethod?>) {
    val info = getSelectedPaymentMethod(selected)
    // Confirm expects a method to be selected. If the selection is still null, onSelect is
    // not called.
    if (info != null) onEvent(info)
}

private fun invokeCallback(callback: () -> Unit) { callback() }

/**
 * Compares PaymentMethod values by equality, so while the pending selection is null, no row with a
 * non-null paymentMethod is marked selected.
 */
private fun isSelectedPaymentMethod(selected: MutableState<PaymentMethod?>, info: PaymentMethodInfo): Boolean = info.paymentMethod == getSelectedPaymentMethod(selected)

private fun onPaymentMethodClicked(
    selected: MutableState<PaymentMethod?>,
    info: PaymentMethodInfo
) {
    // A row click only moves the pending selection inside the dialog; nothing reaches onUiEvent
    // until confirm.
    setSelectedPaymentMethod(selected, info.paymentMethod)
}

@Composable
private fun PaymentMethodSelectionDialog(
    data: PaymentMethodData,
    onSelect: (PaymentMethod) -> Unit,
    onDismiss: () -> Unit,
) {
    // The remember call has no key, so the selection is seeded from data.selectedPaymentMethod
    // only when the dialog enters composition. If new data arrives while the dialog is still
    // showing, the earlier pending selection is kept.
    val selected = remember { mutableStateOf(data.selectedPaymentMethod) }
    val title = stringResource(R.string.payment_method_selection_title)
    val confirmText = stringResource(AppR.string.action_confirm)
    val dismissText = stringResource(AppR.string.action_dismiss)
    // Positional arguments: the dismiss request and the dismiss button both call onDismiss, and
    // confirm goes through invokeSelectionCallback. Because only onSelect clears the dialog state,
    // confirming with a null selection leaves the dialog open.
    ContentAlertDialog(
        { invokeCallback(onDismiss) },
        confirmText,
        { invokeSelectionCallback(onSelect, selected) },
        dismissText,
        { invokeCallback(onDismiss) },
        title = title,
    ) {
        // The list is rebuilt as an ImmutableList on each recomposition of the dialog content.
        val methods = data.paymentMethods.toImmutableList()
        val label: (PaymentMethodInfo) -> TextRef = { it.label }
        val isSelected: (PaymentMethodInfo) -> Boolean = { isSelectedPaymentMethod(selected, it) }
        val onClick: (PaymentMethodInfo) -> Unit = { onPaymentMethodClicked(selected, it) }
        SelectableItemList(methods, label, isSelected, onClick)
    }
}

@Composable
fun RideDetailsContent(
    state: RideDetailsState,
    snackbarHostState: SnackbarHostState,
    showFareDetails: Flow<FareBreakdown>,
    showPaymentMethodSelection: Flow<PaymentMethodData>,
    messages: Flow<TextRef>,
    onUiEvent: (RideDetailsAction) -> Unit,
) {
    // Loading and Empty draw nothing, but the message collector below still runs in every state.
    when (state) {
        is Loading, is Empty -> Unit
        is Ready -> ReadyContent(
            state,
            showFareDetails,
            showPaymentMethodSelection,
            onUiEvent,
        )
    }

    val context = LocalContext.current
    // The effect is keyed on Unit, so it starts once per composition and keeps the first messages
    // flow and context it saw; a different flow passed later is not collected.
    LaunchedEffect(Unit) {
        messages.collectWith {
            // showSnackbar suspends until the snackbar is dismissed, and with Indefinite duration
            // it does not time out on its own.
            snackbarHostState.showSnackbar(
                message = it.resolve(context),
                actionLabel = context.getString(AppR.string.action_dismiss),
                duration = SnackbarDuration.Indefinite,
            )
        }
    }
}

@Composable
private fun ReadyContent(
    state: RideDetailsState.Ready,
    showFareDetails: Flow<FareBreakdown>,
    showPaymentMethodSelection: Flow<PaymentMethodData>,
    onUiEvent: (RideDetailsAction) -> Unit,
) {
    // These states double as dialog visibility: a non-null value shows the matching dialog with
    // that payload, and null hides it.
    val fareDetailsState = remember { mutableStateOf<FareBreakdown?>(null) }
    val paymentMethodSelectionState = remember { mutableStateOf<PaymentMethodData?>(null) }

    Column(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
    ) {
        RideDetailsElement(state.items.toImmutableList(), onUiEvent)
        // The weighted spacer takes the leftover height of the Column, which pushes the cancel
        // button to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        if (state.isCancelRideButtonVisible) {
            TextButton(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.cancel_ride),
                textStyle = textButtonStyle,
                onClick = { onCancelRideClicked(onUiEvent) },
            )
        }
    }

    // Dismissing resets the state to null, which removes the dialog on the next composition.
    fareDetailsState.value?.let { fare ->
        FareBreakdownDialog(
            fareBreakdown = fare,
            onDismiss = { clearFareDetailsState(fareDetailsState) },
        )
    }

    // A selection sends the action and then clears the state, while a dismiss only clears it.
    paymentMethodSelectionState.value?.let { data ->
        PaymentMethodSelectionDialog(
            data = data,
            onSelect = { onPaymentMethodSelected(onUiEvent, paymentMethodSelectionState, it) },
            onDismiss = { clearPaymentMethodSelection(paymentMethodSelectionState) },
        )
    }

    // Each incoming value opens the matching dialog
    LaunchedEffect(Unit) {
        // Each flow is collected in its own child coroutine so both run at once. Collecting them
        // one after the other in one coroutine would leave the second flow waiting for the first
        // to complete.
        launch {
            // Each value replaces the current state, so a breakdown that arrives while the dialog
            // is open swaps the dialog's content.
            showFareDetails.collectWith { value ->
                setFareDetailsState(fareDetailsState, value)
            }
        }
        launch {
            showPaymentMethodSelection.collectWith { value ->
                setPaymentMethodSelectionState(paymentMethodSelectionState, value)
            }
        }
    }
}

private fun setFareDetailsState(
    state: MutableState<FareBreakdown?>,
    value: FareBreakdown?
) { state.value = value }

private fun setPaymentMethodSelectionState(
    state: MutableState<PaymentMethodData?>,
    value: PaymentMethodData?
) { state.value = value }

private fun onCancelRideClicked(onUiEvent: (RideDetailsAction) -> Unit) { onUiEvent(RideDetailsAction.CancelRideClicked) }

private fun clearFareDetailsState(state: MutableState<FareBreakdown?>) { setFareDetailsState(state, null) }

private fun clearPaymentMethodSelection(state: MutableState<PaymentMethodData?>) { setPaymentMethodSelectionState(state, null) }

private fun onPaymentMethodSelected(
    onUiEvent: (RideDetailsAction) -> Unit,
    state: androidx.compose.runtime.MutableState<PaymentMethodData?>,
    method: PaymentMethod
) {
    // The action is dispatched before the state is cleared, so the handler runs while the dialog
    // is still in state.
    onUiEvent(RideDetailsAction.PaymentMethodSelected(method))
    clearPaymentMethodSelection(state)
}

/**
 * The ride details rows alone, as the previews show them.
 */
@Composable
internal fun RideDetailsPaymentMethodsContent(
    paymentMethodsData: ImmutableList<RideDetailsItem>,
    onUiEvent: (RideDetailsAction) -> Unit,
) = RideDetailsElement(paymentMethodsData, onUiEvent)

@Composable
private fun RideDetailsElement(
    items: ImmutableList<RideDetailsItem>,
    onUiEvent: (RideDetailsAction) -> Unit
) {
    LazyColumn(
        modifier = Modifier.padding(vertical = 8.dp),
    ) {
        // No key is given, so row identity is positional, and each TrailingElement's remembered
        // expanded flag stays with the row position when the list changes.
        items(items) { item ->
            ListItem(
                icon = item.icon,
                text = { Text(item.title.resolve()) },
                secondaryText = item.subtitle?.let { subtitle -> { Text(subtitle.resolve()) } },
                trailing = { TrailingElement(item.trailingContent, onUiEvent) },
            )
        }
    }
}

@Composable
private fun TrailingElement(
    element: RideDetailsItem.RideDetailsContent,
    onUiEvent: (RideDetailsAction) -> Unit
) {
    // Each row remembers its own menu flag, and TextContent rows never read it.
    val expanded = remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        when (element) {
            is RideDetailsItem.RideDetailsContent.TextContent -> {
                Text(
                    modifier = Modifier.padding(end = 16.dp),
                    text = element.value.resolve(),
                    style = MaterialTheme.typography.body1,
                )
            }

            is RideDetailsItem.RideDetailsContent.OverflowIcon -> {
                // Opening only flips the flag; DropdownMenu below reads it through
                // isDropdownVisible on the next composition.
                IconButton(
                    onClick = { showDropdown(expanded) },
                ) {
                    // The overflow icon has no content description, so accessibility services get
                    // no label for it.
                    Icon(Icons.Default.MoreVert, contentDescription = null)
                }
                DropdownMenu(
                    expanded = isDropdownVisible(expanded),
                    onDismissRequest = { hideDropdown(expanded) },
                ) {
                    // Items with isEnabled false are still listed but ignore clicks.
                    element.items.forEach { item ->
                        DropdownMenuItem(
                            onClick = {
                                onDropdownItemSelected(onUiEvent, item, expanded)
                            },
                            enabled = item.isEnabled,
                        ) {
                            Text(item.title.resolve())
                        }
                    }
                }
            }
        }
    }
}

private fun isDropdownVisible(state: MutableState<Boolean>): Boolean { return state.value }

private fun setDropdownVisible(
    state: MutableState<Boolean>,
    visible: Boolean
) { state.value = visible }

private fun showDropdown(state: MutableState<Boolean>) { setDropdownVisible(state, true) }

private fun hideDropdown(state: MutableState<Boolean>) { setDropdownVisible(state, false) }

private fun onDropdownItemSelected(
    onUiEvent: (RideDetailsAction) -> Unit,
    item: RideDetailsItem.RideDetailsContent.OverflowIcon.OverflowItem,
    expanded: MutableState<Boolean>
) {
    // The menu is collapsed before the item's uiEvent is dispatched, so it is already closed when
    // the action is handled.
    hideDropdown(expanded)
    onUiEvent(item.uiEvent)
}

private fun getSelectedPaymentMethod(state: MutableState<PaymentMethod?>) = state.value

/**
 * Within this file only row clicks call this, always with a row's paymentMethod.
 */
private fun setSelectedPaymentMethod(state: MutableState<PaymentMethod?>, value: PaymentMethod?) {
    state.value = value
}
