/*
 * Shows a renewable-ticket reminder once a ride reaches a timed booking state. A suspend event
 * source waits on the knot's state until an active ride's booking state is BookingState2.Time,
 * then asks the SuspendFetcher for a notification. A non-null result becomes a ReminderChange,
 * which the reducer turns into a ReminderDismissed action without changing state. The action
 * watcher then sends that notification. The wait is built from three small Flow classes, chained
 * so that each wraps the downstream collector to filter or map values.
 */
package prebooking

import app.booking.SuspendFetcher
import app.booking.model.BookingState2
import app.booking.model.PermissionState as RideState
import app.state.BookingFlow
import app.state.suspendSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import notifications2.NotificationSender
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.asFlow
import de.halfbit.knot3.ActionsBuilder
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect
import de.halfbit.knot3.EventsBuilder
import app.state.bindSuspendSource

class RenewableTicketReminderFeature(
    private val getRenewableTicketReminderAction: SuspendFetcher,
    private val notificationSender: NotificationSender,
) : BookingFlow<RideState> {

    override fun register(knot: CompositeKnot<RideState>) {
        knot.registerPrime<Any, Any> {
            registerPrimeHandlers(
                knot = knot,
                feature = this@RenewableTicketReminderFeature,
                registry = this,
            )
        }
    }

    private fun registerPrimeHandlers(
        knot: CompositeKnot<RideState>,
        feature: RenewableTicketReminderFeature,
        registry: DelegateBuilder<RideState, Any, Any>,
    ) {
        registry.events { registerEventHandlers(knot, feature, this) }
        registry.changes { registerChangeHandlers(this) }
        registry.actions { registerActionHandlers(feature, this) }
    }

    private fun registerEventHandlers(
        knot: CompositeKnot<RideState>,
        feature: RenewableTicketReminderFeature,
        events: EventsBuilder<Any>,
    ) {
        // The event comes from the suspend result of runSuspend, which is null when the fetcher
        // returns no notification.
        events.bindSuspendSource { ReminderSuspendHandler(knot, feature).runSuspend() }
    }

    private fun registerChangeHandlers(changes: DelegateBuilder.ChangesBuilder<RideState, Any, Any>) {
        // Returns the current state unchanged and attaches a ReminderDismissed action that carries
        // the fetched notification.
        changes.reduce(ReminderChange::class) { change ->
            Effect.WithAction(this, ReminderDismissed(change.notification))
        }
    }

    private fun registerActionHandlers(
        feature: RenewableTicketReminderFeature,
        actions: ActionsBuilder<Any, Any>,
    ) {
        actions.watch<ReminderDismissed> { feature.dismissReminder(it) }
    }

    /**
     * Sends the single notification carried by the action.
     */
    private fun dismissReminder(action: ReminderDismissed) {
        notificationSender.send(action.notification)
    }

    private class ReminderSuspendHandler(
        private val knot: CompositeKnot<RideState>,
        private val feature: RenewableTicketReminderFeature,
    ) {
        /**
         * Suspends until the first active-ride state whose booking state is Time appears. first()
         * then cancels the collection, so each call waits once and the matched value itself is
         * discarded. If the state stream completes before any match, first() throws
         * NoSuchElementException instead.
         */
        suspend fun runSuspend(): ReminderChange? {
            knot
                .state
                .asFlow()
                .reminderStateFlow()
                .reminderEventFlow()
                .reminderTicketFlow()
                .first()

            // The fetch runs only after the wait above. A null result ends the call with no
            // change, so no action or notification follows.
            val notification = feature.getRenewableTicketReminderAction.fetch() ?: return null

            return ReminderChange(
                notification = notification,
            )
        }

        /**
         * These extension helpers let runSuspend read as one top-to-bottom chain, and each one
         * wraps its receiver in one of the flow classes below.
         */
        private fun Flow<Any?>.reminderStateFlow(): Flow<RideState.ActiveRideState> =
            ReminderStateFlow(upstream = this)

        private fun Flow<RideState.ActiveRideState>.reminderEventFlow(): Flow<BookingState2> =
            ReminderEventFlow(upstream = this)

        private fun Flow<BookingState2>.reminderTicketFlow(): Flow<BookingState2.Time> =
            ReminderTicketFlow(upstream = this)

        /**
         * Cold flow: each collect call subscribes to the upstream anew, using a fresh collector
         * that wraps the given downstream collector.
         */
        private class ReminderStateFlow(
            private val upstream: Flow<Any?>,
        ) : Flow<RideState.ActiveRideState> {
            override suspend fun collect(collector: FlowCollector<RideState.ActiveRideState>) =
                upstream.collect(
                    ReminderStateCollector(collector),
                )

            private class ReminderStateCollector(
                private val downstream: FlowCollector<RideState.ActiveRideState>,
            ) : FlowCollector<Any?> {
                // Values that are not ActiveRideState, including null, are skipped without
                // emitting anything downstream.
                override suspend fun emit(value: Any?) {
                    if (value is RideState.ActiveRideState) {
                        downstream.emit(value)
                    }
                }
            }
        }

        private class ReminderEventFlow(
            private val upstream: Flow<RideState.ActiveRideState>,
        ) : Flow<BookingState2> {
            override suspend fun collect(collector: FlowCollector<BookingState2>) =
                upstream.collect(
                    ReminderEventCollector(collector),
                )

            private class ReminderEventCollector(
                private val downstream: FlowCollector<BookingState2>,
            ) : FlowCollector<RideState.ActiveRideState> {
                override suspend fun emit(value: RideState.ActiveRideState) {
                    // Maps every active ride to its booking state with no filtering; Time states
                    // are selected one step later.
                    downstream.emit(value.bookingState)
                }
            }
        }

        private class ReminderTicketFlow(
            private val upstream: Flow<BookingState2>,
        ) : Flow<BookingState2.Time> {
            override suspend fun collect(collector: FlowCollector<BookingState2.Time>) =
                upstream.collect(
                    ReminderTicketCollector(collector),
                )

            private class ReminderTicketCollector(
                private val downstream: FlowCollector<BookingState2.Time>,
            ) : FlowCollector<BookingState2> {
                override suspend fun emit(value: BookingState2) {
                    // Only Time states pass here. Because first() sits downstream, the first Time
                    // emission ends the whole chain.
                    if (value is BookingState2.Time) {
                        downstream.emit(value)
                    }
                }
            }
        }
    }
}
