/*
 * Offers a ticket reminder during booking and, when it is accepted, adds a ticket to the booking
 * options. The constructor subscribes to the knot's state. When the ride step becomes Options, the
 * matcher is asked about that step's offer and options, and a true answer logs the dialog screen
 * event and sends a two-button dialog to the dialog events. Accepting calls the acknowledge action
 * and posts an EnableTicket change, which the reducer installed by register handles by adding the
 * first ticket option, selected, to the first passenger. Rejecting only calls the acknowledge
 * action.
 */
package prebooking

import analytics.events.DialogPtTicketScreen
import analytics.events.DialogueTicketYesCtaTap
import analytics.events.TicketNoCtaTap
import app.booking.model.BookingState2
import app.booking.model.PermissionState
import app.booking.model.BookingOptions
import app.booking.options.isTicket
import app.booking.options.withSelected
import app.booking.ui.flattenOptions
import app.contract.ScopedFactoryHolder
import app.convert.updateBookingOptions
import app.core.DialogContent
import app.core.LayoutIds
import app.core.ReminderType
import app.core.StringIds
import app.state.BookingFlow
import app.text.TextRef
import app.booking.OfferMatcher
import app.booking.VoidAction
import extensions.flatMapMaybe2
import tracking.logEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect

internal class TicketReminderFeature(
    knot: CompositeKnot<PermissionState>,
    shouldShowTicketReminderAction: OfferMatcher,
    setTicketReminderAcknowledgedAction: VoidAction,
    dialogEvents: ScopedFactoryHolder,
    disposables: CompositeDisposable,
) : ReminderFeatureContract, BookingFlow<PermissionState> {
    private val knot: CompositeKnot<PermissionState>
    private val acknowledgeAction: VoidAction

    /**
     * The subscription is held in the given CompositeDisposable, so it ends when that container is
     * disposed. The key selector in distinctUntilChanged compares only whether a step is Options,
     * so consecutive Options steps do not ask again. The matcher therefore runs once per entry
     * into Options.
     */
    init {
        this.knot = knot
        acknowledgeAction = setTicketReminderAcknowledgedAction

        // Handle showing dialog when reminder should be shown
        disposables.add(
            knot.state
                .flatMapMaybe2 { state -> extractStep(state) }
                .distinctUntilChanged { step -> step is BookingState2.Options }
                .ofType(BookingState2.Options::class.java)
                .map { step -> shouldShowTicketReminderAction(step.offer, step.options) }
                .filter(::passThrough)
                .doOnNext(::trackDialogShown)
                .subscribe { showTicket ->
                    dialogEvents.accept(buildReminderDialog())
                }
        )
    }

    /**
     * The Boolean is always true here, because the filter passes only true values, and it is
     * ignored.
     */
    private fun trackDialogShown(showDialog: Boolean) {
        logEvent(DialogPtTicketScreen)
    }

    private fun buildReminderDialog(): DialogContent.CustomViewDialog<ReminderType> {
        return DialogContent.CustomViewDialog(
            layout = LayoutIds.ticketReminderDialog,
            positiveButton = DialogContent.DialogButton(
                text = TextRef.ofResource(StringIds.ticketReminderAccept),
                analyticsEvent = DialogueTicketYesCtaTap,
                clickEvent = ReminderType.ACCEPT_TICKET_REMINDER,
            ),
            negativeButton = DialogContent.DialogButton(
                text = TextRef.ofResource(StringIds.ticketReminderReject),
                analyticsEvent = TicketNoCtaTap,
                clickEvent = ReminderType.REJECT_TICKET_REMINDER,
            ),
        )
    }

    override fun register(knot: CompositeKnot<PermissionState>) {
        // The EnableTicket reducer exists only after this registration, so this class reduces
        // nothing posted by acceptTicketReminder before register is called.
        knot.registerPrime(::registerPrimeHandler)
    }

    private fun registerPrimeHandler(reg: DelegateBuilder<PermissionState, Any, Any>) {
        reg.changes(::registerChangeHandler)
    }

    private fun registerChangeHandler(builder: DelegateBuilder.ChangesBuilder<PermissionState, Any, Any>) {
        builder.reduce(ReminderEvent.EnableTicket::class) { change ->
            reduceChange(builder, this, change)
        }
    }

    private fun reduceChange(
        builder: DelegateBuilder.ChangesBuilder<PermissionState, Any, Any>,
        state: PermissionState,
        change: ReminderEvent.EnableTicket,
    ): Effect<PermissionState, Any> {
        // The block receives the current BookingOptions as its receiver and returns the changed
        // copy, which becomes part of the new state.
        val newState = state.updateBookingOptions(change) { addReminderToFirstOption(state, this) }

        return Effect.WithAction(newState)
    }

    private fun addReminderToFirstOption(state: PermissionState, options: BookingOptions): BookingOptions {
        // The state must be an ActiveRideState, or the cast throws. The first ticket option in
        // flattened group order is taken. If there is none, the passengers come back unchanged.
        val ticketOption = (state as PermissionState.ActiveRideState)
            .booking
            .optionGroups
            .flattenOptions(true)
            .firstOrNull { it.isTicket() }

        val newPassengers = options.passengers
            .mapIndexed { index, item ->
                if (index == 0 && ticketOption != null) {
                    // Only the first passenger gets the ticket, appended after its existing
                    // options and marked selected. With three passengers, for example, only index
                    // 0 changes.
                    val newOptions = item.options
                        .toMutableList()
                        .let { options ->
                            options.add(ticketOption.withSelected(true))
                            options
                        }

                    return@mapIndexed item.copy(
                        options = newOptions,
                    )
                } else {
                    return@mapIndexed item
                }
            }

        return options.copy(passengers = newPassengers)
    }

    private fun extractStep(state: PermissionState): BookingState2? {
        return when (state) {
            is PermissionState.ActiveRideState -> state.step
            else -> null
        }
    }

    /**
     * Acts as an identity predicate that keeps only true matcher results, so a false answer shows
     * no dialog.
     */
    private fun passThrough(any: Boolean): Boolean {
        return any
    }

    override fun acceptTicketReminder() {
        // The acknowledgement comes before the change is posted, and both happen on every accept.
        // Reject only acknowledges and leaves the options untouched.
        acknowledgeAction()
        knot.change
            .accept(ReminderEvent.EnableTicket)
    }

    override fun rejectTicketReminder() {
        acknowledgeAction()
    }

    internal sealed class ReminderEvent {
        data object EnableTicket : ReminderEvent()
    }
}
