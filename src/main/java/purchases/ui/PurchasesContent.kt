/*
 * Renders the purchases screen: a top bar and PurchasesList inside a modal bottom sheet layout
 * whose sheet shows details for state.selectedPurchase. Every user action becomes a PurchasesEvent
 * passed to onUiEvent through small extension helpers, so the screen never changes state itself.
 * Two effects tie the sheet to the state: one shows or hides it when state changes, the other
 * sends OnCloseClicked when the sheet hides while a purchase is still selected, letting the state
 * clear the selection. A third effect shows each error from the errors flow as an indefinite
 * snackbar.
 */
package purchases.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.balance.PaymentMethod
import app.contract.collectWith
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.composables.TopAppBar
import kotlinx.coroutines.flow.Flow
import purchases.PurchasesEvent
import purchases.PurchasesEvent.OnBackPressed
import purchases.PurchasesEvent.OnCloseClicked
import purchases.PurchasesEvent.OnDetailsClicked
import purchases.PurchasesEvent.OnEndOfListReached
import purchases.PurchasesEvent.OnInvoiceClicked
import purchases.PurchasesEvent.OnItemClicked
import purchases.PurchasesEvent.OnPayClicked
import purchases.PurchasesEvent.OnRefresh
import purchases.PurchasesStrings
import purchases.PurchasesViewState
import purchases.PurchaseItem as PurchasesViewStateItem
import purchases.PurchaseItem.Failed
import purchases.PurchaseItem.Past

@Composable
fun PurchasesContent(
    state: PurchasesViewState,
    snackbarHostState: SnackbarHostState,
    errors: Flow<TextRef>,
    onUiEvent: (PurchasesEvent) -> Unit,
) {
    // skipHalfExpanded = true makes the sheet move only between Hidden and Expanded.
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )
    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    val context = LocalContext.current

    // Keyed on Unit, so collection starts once when the composable enters composition and stops
    // when it leaves; a different errors flow passed on a later recomposition is not picked up.
    // showSnackbar suspends until the snackbar is dismissed or its action is performed.
    LaunchedEffect(Unit) {
        errors.collectWith { text ->
            snackbarHostState.showSnackbar(
                message = text.resolve(context),
                actionLabel = context.getString(AppResourceIds.SNACKBAR_ACTION_LABEL),
                duration = SnackbarDuration.Indefinite,
            )
        }
    }

    // Keeps the bottom sheet in sync with the selected purchase.
    LaunchedEffect(state) {
        // Example: the selection goes from null to a Failed item while the sheet is hidden, so
        // show() runs; it goes back to null while the sheet is visible, so hide() runs. If the
        // sheet already matches, nothing runs.
        if (sheetState.isVisibleWithError(state.selectedPurchase)) {
            sheetState.show()
        } else if (sheetState.isHiddenWithoutError(state.selectedPurchase)) {
            sheetState.hide()
        }
    }
    // Reports a sheet that got hidden while a purchase is still selected.
    LaunchedEffect(sheetState.isVisible) {
        // Also runs once on first composition. When hide() runs because the selection was cleared,
        // the restarted effect sees a null selection and sends nothing, so only a hide made while
        // a purchase is still selected, such as a swipe down, reports a close.
        if (!sheetState.isVisible && state.selectedPurchase != null) {
            onUiEvent(OnCloseClicked)
        }
    }

    // Only Failed items get a pay action. The details callback is passed only when hasDetails is
    // true, otherwise null.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = shape,
        sheetContent = {
            val selectedPurchase = state.selectedPurchase
            when (selectedPurchase) {
                is Failed -> failedPurchaseDetailsContent(
                    uiItem = selectedPurchase,
                    onPayClicked = { paymentMethod -> onUiEvent.sendPaymentMethodSelected(paymentMethod) },
                    onInvoiceClicked = { onUiEvent.sendAddSheetAction() },
                    onCloseClicked = { onUiEvent.sendCloseSheetAction() },
                    onDetailsClicked = if (selectedPurchase.hasDetails) ({ onUiEvent.sendEditSheetAction() }) else null,
                )

                is Past -> pastPurchaseDetailsContent(
                    uiItem = selectedPurchase,
                    onInvoiceClicked = { onUiEvent.sendAddSheetAction() },
                    onCloseClicked = { onUiEvent.sendCloseSheetAction() },
                    onDetailsClicked = if (selectedPurchase.hasDetails) ({ onUiEvent.sendEditSheetAction() }) else null,
                )

                // With no selection the sheet has no content; the sync effect keeps it hidden in
                // that case.
                null -> Unit
            }
        },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The navigation click sends OnBackPressed through sendRetry, and the loading
            // indicator follows isSettlingDebits.
            TopAppBar(
                title = stringResource(PurchasesStrings.PURCHASES__TITLE),
                loading = state.isSettlingDebits,
                onClickNavigation = { onUiEvent.sendRetry() },
            )
            // actionHelp sends OnRefresh and actionTerms sends OnEndOfListReached; item clicks
            // pass their text on in OnItemClicked.
            PurchasesList(
                state = state,
                onItemClicked = { text -> onUiEvent.sendTextInput(text) },
                actionHelp = { onUiEvent.sendHelpRequest() },
                actionTerms = { onUiEvent.sendTermsRequest() },
            )
        }
    }
}

/**
 * True only when nothing is selected but the sheet is still visible, the case in which the sync
 * effect calls hide().
 */
private fun ModalBottomSheetState.isHiddenWithoutError(
    selectedPurchase: PurchasesViewStateItem?,
): Boolean {
    return selectedPurchase == null && isVisible
}

/**
 * True only when a purchase is selected but the sheet is not visible, the case in which the sync
 * effect calls show().
 */
private fun ModalBottomSheetState.isVisibleWithError(
    selectedPurchase: PurchasesViewStateItem?,
): Boolean {
    return selectedPurchase != null && !isVisible
}

/**
 * Each send helper invokes the callback once with a single event; this one sends OnRefresh.
 */
private fun ((PurchasesEvent) -> Unit).sendHelpRequest() {
    invoke(OnRefresh)
}

private fun ((PurchasesEvent) -> Unit).sendTermsRequest() {
    invoke(OnEndOfListReached)
}

/**
 * Wraps the chosen PaymentMethod in OnPayClicked.
 */
private fun ((PurchasesEvent) -> Unit).sendPaymentMethodSelected(
    paymentMethod: PaymentMethod,
) {
    invoke(OnPayClicked(paymentMethod))
}

private fun ((PurchasesEvent) -> Unit).sendAddSheetAction() {
    invoke(OnInvoiceClicked)
}

private fun ((PurchasesEvent) -> Unit).sendCloseSheetAction() {
    invoke(OnCloseClicked)
}

private fun ((PurchasesEvent) -> Unit).sendEditSheetAction() {
    invoke(OnDetailsClicked)
}

/**
 * Sends OnBackPressed.
 */
private fun ((PurchasesEvent) -> Unit).sendRetry() {
    invoke(OnBackPressed)
}

private fun ((PurchasesEvent) -> Unit).sendTextInput(
    text: String,
) {
    invoke(OnItemClicked(text))
}
