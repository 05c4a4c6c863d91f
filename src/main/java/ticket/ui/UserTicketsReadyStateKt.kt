/*
 * Renders loaded tickets as a pull-to-refresh list. Active tickets come first and carry renew and
 * cancel actions; past tickets follow under a heading with no working actions. Cancelling passes
 * through a confirmation dialog driven by local remembered state. The list's cancel callback
 * stores the id and opens the dialog, and only the dialog's confirm button forwards that id to
 * onCancelClick. Both sections are built by the private ticketItems extension, while the
 * refreshing flag stays owned by the caller.
 */
package ticket.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.R
import kotlinx.collections.immutable.ImmutableList
import app.ui.composables.TextButton
import publictransport.tickets.ui.PublicTransportTicketListItem
import app.voucher.UserTicketingVoucher

/**
 * The pull-refresh APIs used here are marked experimental in Compose Material, so the opt-in is
 * required.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun UserTicketsReadyState(
    activeTickets: ImmutableList<UserTicketingVoucher>,
    pastTickets: ImmutableList<UserTicketingVoucher>,
    isRefreshing: Boolean,
    onVoucherClick: (UserTicketingVoucher) -> Unit,
    onRenewClick: (id: String) -> Unit,
    onCancelClick: (id: String) -> Unit,
    onRefresh: () -> Unit
) {
    // One state object feeds both the pullRefresh modifier and the indicator. Because refreshing
    // mirrors isRefreshing, the spinner stays until the caller passes false.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { onRefresh() }
    )
    // is the cancel confirmation dialog shown?
    var showCancelDialog by remember {
        mutableStateOf(false)
    }
    // id of the ticket the user asked to cancel
    var ticketToCancel by remember {
        // Dismissing the dialog leaves this id set, but a later cancel tap overwrites it before
        // the dialog can show again.
        mutableStateOf<String?>(null)
    }
    // The Box lets the refresh indicator be drawn over the top of the list.
    Box(
        modifier = Modifier.pullRefresh(pullRefreshState)
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp)
        ) {
            // Adds 16dp of space above the first row.
            item {
                Spacer(Modifier.height(16.dp))
            }
            // add active tickets
            if (activeTickets.isNotEmpty()) {
                // The parent's onCancelClick is not called here; this lambda only records the id
                // and raises the dialog.
                ticketItems(
                    tickets = activeTickets,
                    isActive = true,
                    onRenewClick = onRenewClick,
                    onCancelClick = { id ->
                        // ask for confirmation before cancelling
                        ticketToCancel = id
                        showCancelDialog = true
                    },
                    onVoucherClick = onVoucherClick
                )
            } else {
                // The empty-state text replaces only the active section, so past tickets can still
                // appear below it.
                item {
                    Text(stringResource(R.string.user_tickets_no_active_tickets))
                }
            }
            // add past tickets, without any actions
            if (pastTickets.isNotEmpty()) {
                item {
                    Text(stringResource(R.string.user_tickets_past_tickets))
                }
                // Empty lambdas turn renew, cancel and row clicks into no-ops for past tickets,
                // even when a ticket reports itself renewable or cancellable.
                ticketItems(
                    tickets = pastTickets,
                    isActive = false,
                    onRenewClick = {},
                    onCancelClick = {},
                    onVoucherClick = {}
                )
            }
            // add space at the bottom
            item {
                Spacer(Modifier.height(16.dp))
            }
        }
        // Declared after the list so it is drawn on top of it.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
    if (showCancelDialog) {
        // The confirm button forwards the id only if it is non-null, then resets both the flag and
        // the id. Tapping outside the dialog or pressing dismiss only hides it.
        AlertDialog(
            onDismissRequest = {
                showCancelDialog = false
            },
            confirmButton = {
                TextButton(
                    text = stringResource(R.string.user_tickets_cancel_confirm),
                    onClick = {
                        ticketToCancel?.let { onCancelClick(it) }
                        showCancelDialog = false
                        ticketToCancel = null
                    }
                )
            },
            dismissButton = {
                TextButton(
                    text = stringResource(R.string.user_tickets_cancel_dismiss),
                    onClick = {
                        showCancelDialog = false
                    }
                )
            },
            title = {
                Text(stringResource(R.string.user_tickets_cancel_dialog_title))
            },
            text = {
                Text(stringResource(R.string.user_tickets_cancel_dialog_text))
            }
        )
    }
}

/**
 * Emits one lazy item per voucher. Row callbacks are adapted to the voucher's id, or to the whole
 * voucher for clicks. Null title, subtitle and validity are shown as empty strings.
 */
private fun LazyListScope.ticketItems(
    tickets: ImmutableList<UserTicketingVoucher>,
    isActive: Boolean,
    onRenewClick: (id: String) -> Unit,
    onCancelClick: (id: String) -> Unit,
    onVoucherClick: (UserTicketingVoucher) -> Unit
) {
    // The index serves only the spacer check. For example, with 3 tickets, spacers follow indexes
    // 0 and 1 but not 2.
    itemsIndexed(tickets) { index, ticket ->
        PublicTransportTicketListItem(
            title = ticket.title ?: "",
            subtitle = ticket.subtitle ?: "",
            validity = ticket.validity ?: "",
            status = ticket.status,
            isActive = isActive,
            isRenewable = ticket.isRenewable,
            isCancellable = ticket.isCancellable,
            iconRes = app.ticketing2.R.drawable.ic_ticket,
            onRenewClick = {
                onRenewClick(ticket.id)
            },
            onCancelClick = {
                onCancelClick(ticket.id)
            },
            onClick = {
                onVoucherClick(ticket)
            }
        )
        // space between tickets, not after the last one
        if (index != tickets.lastIndex) {
            // This spacer belongs to the same lazy item as its ticket, so the two scroll and
            // recompose together.
            Spacer(Modifier.height(16.dp))
        }
    }
}
