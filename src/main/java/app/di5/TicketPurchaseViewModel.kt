/*
 * Derives a ticket-purchase dialog stream from ride state and handles two list actions.
 * requestTicket watches one ticket's status and posts a TicketLoaded effect carrying a text for
 * some statuses. acknowledgeTicket adds the current ride id to a persisted set. uiState lets
 * through active purchase states whose ride requires a ticket and whose id is not in that set,
 * then maps them to dialog data. The set is read as each state passes the filter, so an
 * acknowledgement changes only what later state emissions produce.
 */
package app.di5

import api.models.ApiTicket
import app.model.PurchaseEffect
import app.model.RideState
import app.model.RideState.ActivePurchaseState
import app.model.RideState.InvalidPurchaseState
import app.model.TicketLoaded
import app.prefs.PersistedValue
import app.ride.view.StringIds
import app.text.TextRef
import app.display.RideStatus.TripState.FutureTrip
import app.voucher.sync.TicketingObserver
import io.reactivex.rxjava3.subjects.PublishSubject
import logging.LogLevel
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged

class TicketPurchaseViewModel(
    private val signaler             : PublishSubject<PurchaseEffect>,
    private val coroutineScope        : CoroutineScope,
    state: MutableStateFlow<RideState>,
    private val ticketingObserver     : TicketingObserver,
    private val ticketPurchaseDialogPersistence : PersistedValue<Set<String>>,
) : ListActions {
    private val state = state
    /**
     * Each call launches a new collector in coroutineScope, so repeated calls for the same id
     * collect in parallel; each runs until the observed flow ends or the scope is cancelled.
     */
    override fun requestTicket(ticketId: String) {
        coroutineScope.launch {
            ticketingObserver.observe(ticketId)
                .map {
                     // CANCELLED maps to the help text, while REDEEMED and ISSUED share the hint
                     // text.
                     when(it.ticketStatus) {
                        ApiTicket.TicketStatus.CANCELLED -> TextRef.ofResource(StringIds.helpText)
                        ApiTicket.TicketStatus.REDEEMED -> TextRef.ofResource(StringIds.hintText)
                        ApiTicket.TicketStatus.ISSUED -> TextRef.ofResource(StringIds.hintText)
                        // INITIATED and UNSUPPORTED map to null, which filterNotNull drops, so no
                        // TicketLoaded is posted for them.
                        ApiTicket.TicketStatus.INITIATED -> null
                        ApiTicket.TicketStatus.UNSUPPORTED -> null
                    }
                }
                .filterNotNull()
                .collect { signaler.onNext(TicketLoaded(it)) }
        }
    }
    /**
     * Reassigns the persisted value with the ride id added; acknowledging the same ride twice
     * leaves the set unchanged. An invalid purchase state throws IllegalStateException.
     */
    override fun acknowledgeTicket() {
        when(val state = state.value) {
            is ActivePurchaseState   -> ticketPurchaseDialogPersistence.value += state.rideData.rideId
            is InvalidPurchaseState -> error("Wrong state")
        }
    }
    /* readonly */override val uiState =
        // 1   apply business rules
        state
            .filterIsInstance<ActivePurchaseState>()
            .filter {
                // For example, if the persisted set holds "r1", a state for ride "r1" is filtered
                // out even when a ticket is required.
                val ignoreDialog = it.rideData.rideId in ticketPurchaseDialogPersistence.value
                val ticketRequired = it.rideData.publicTransportTicketRequired
                val shopActive = it.rideData.calriVikActive

                // This check only logs, when error logging is enabled; it has no effect on whether
                // the state passes.
                if (ticketRequired && !shopActive) {
                    if (Logger.isEnabled(LogLevel.ERROR)) {
                        Logger.error(
                            this@TicketPurchaseViewModel,
                            "CalriVik is not active, but public transport ticket required." +
                                "Jordan K. (PO) said once this is a miss-configuration." +
                                " Blame him if its not and fix it!" +
                                "If its a miss-configuration report back to backend/TSE/someone to fix backend." +
                                "Nothing is broken from app side, but still this should be fixed!",
                            null
                        )
                    }
                }

                // shopActive plays no part in the result: a state passes whenever a ticket is
                // required and the ride was not acknowledged.
                !ignoreDialog && ticketRequired
            }
            // 2   map to view state
            .map {
                // Future trips get the Understood button; every other trip type gets a Default
                // button that carries the ride id. distinctUntilChanged then suppresses dialog
                // data equal to the previous emission.
                if(it.tripType== FutureTrip) TicketPurchaseDialogData(
                    message = TextRef.ofResource(StringIds.labelDelta),
                    title   = TextRef.ofResource(StringIds.labelGamma),
                    button     = TicketPurchaseDialogData.TicketPurchaseButton.Understood
                )
                else TicketPurchaseDialogData(
                    message = TextRef.ofResource(StringIds.tooltipTwo),
                    title   = TextRef.ofResource(StringIds.tooltipOne),
                    button     = TicketPurchaseDialogData.TicketPurchaseButton.Default(it.rideData.rideId)
                )

            }.distinctUntilChanged()
}
