/*
 * Bridges knot actions to an Rx stream. attach registers a watcher in the knot's prime section
 * that pushes each SignalWrapper into a shared subject, and signalStream filters that subject.
 */
package prebooking

import app.state.BookingFlow
import app.booking.model.PermissionState
import app.booking.ui.CancellationNote
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import de.halfbit.knot3.ActionsBuilder
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder

/**
 * Relays the [SignalWrapper]s performed as knot actions and exposes the notes of their
 * [SignalWrapper.Cancellation]s as a stream.
 */
internal class SignalHub : RideMode, BookingFlow<PermissionState> {
    /**
     * A PublishSubject replays nothing, so a subscriber only receives signals sent after it
     * subscribes.
     */
    private val signals = PublishSubject.create<SignalWrapper>()

    /**
     * Non-cancellation signals are dropped here; each cancellation yields its note.
     */
    private val signalStream = signals.ofType(SignalWrapper.Cancellation::class.java).map { it.unwrapSignal() }

    override fun attach(knot: CompositeKnot<PermissionState>) {
        knot.registerPrime<Any, Any> { registerPrimeActions() }
    }

    override fun signalStream(): Observable<CancellationNote> = signalStream

    private fun DelegateBuilder<*, Any, Any>.registerPrimeActions() = actions {
        registerSignalAction()
    }

    private fun ActionsBuilder<Any, Any>.registerSignalAction() = watch<SignalWrapper> {
        signals.onNext(it)
    }

    private fun SignalWrapper.Cancellation.unwrapSignal() = note
}
