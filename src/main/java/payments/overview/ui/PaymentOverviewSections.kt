/*
 * Shows payment sections in a vertically scrolling column and holds item deletion behind a
 * confirmation dialog. A delete tap in any section stores the tapped item in local state, and the
 * dialog is shown while that state is non-null. Confirming logs an analytics event, passes the
 * item to onDeleteClicked and clears the state. Dismissing logs a cancel event and clears it
 * without passing anything on. Action button events go straight to the caller.
 */
package payments.overview.ui

import analytics.events.DialogPaymethodsCancelCtaTap
import analytics.events.DialogPaymethodsDeleteCtaTap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.payment5.PaymentSection
import app.ui.event.CheckoutEvent
import kotlinx.collections.immutable.ImmutableList as DriverData
import tracking.logEvent

@Composable
fun PaymentOverviewSections(
    sections: DriverData<PaymentSection>,
    onDeleteClicked: (CheckoutEvent.OnDeleteItemClicked) -> Unit,
    onActionButtonClicked: (CheckoutEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scroll state is remembered, so the position survives the recomposition that follows each
    // pendingDeletion change.
    val scrollState = rememberScrollState()
    // Item awaiting confirmation in the delete dialog; null while no dialog is shown.
    var pendingDeletion by remember { mutableStateOf<CheckoutEvent.OnDeleteItemClicked?>(null) }
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .verticalScroll(scrollState),
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Every section shares one setter, so any delete tap overwrites the pending item
            // instead of queuing it.
            sections.forEach { section ->
                PaymentsOverviewSection(
                    section = section,
                    modifier = Modifier.padding(vertical = 16.dp),
                    onActionButtonClicked = onActionButtonClicked,
                    onDeleteClick = { item -> pendingDeletion = item },
                )
            }

            // Adds space equal to the navigation bar inset, so the last section can scroll clear
            // of the system bar.
            Spacer(Modifier.navigationBarsPadding())
        }

        // Confirm forwards the item captured here. Clearing the state in either callback removes
        // the dialog on the next recomposition.
        pendingDeletion?.let { deletion ->
            DeletePaymentMethodDialog(
                title = deletion.title,
                onConfirm = {
                    logEvent(DialogPaymethodsDeleteCtaTap)
                    onDeleteClicked(deletion)
                    pendingDeletion = null
                },
                onDismiss = {
                    logEvent(DialogPaymethodsCancelCtaTap)
                    pendingDeletion = null
                },
            )
        }
    }
}
