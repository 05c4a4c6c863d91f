package prebooking

import app.state.BookingFlow
import app.booking.ui.CancellationNote
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Relays the [SignalWrapper]s performed as knot actions and exposes the notes of their
 * [SignalWrapper.Cancellation]s as a stream.
 */
internal class SignalHub : RideMode, BookingFlow {
    private val signals = PublishSubject.create<SignalWrapper>()

    /**
     * Only Cancellation wrappers pass this filter, each reduced to its note; other wrappers pushed
     * into signals never reach subscribers.
     */
    private val signalStream = signals.ofType(SignalWrapper.Cancellation::class.java).map(SignalWrapper.Cancellation::unwrapSignal)

    override fun attach(knot: t10.b_2) {
        knot.registerPrime { registerPrimeActions() }
    }

    override fun signalStream(): Observable<CancellationNote> = signalStream

    private fun t10.s_2.registerPrimeActions() = actions {
        registerSignalAction()
    }

    private fun t10.a_2.registerSignalAction() = b(t10.w_2(SignalWrapper::class.java) {
        // Every performed wrapper is pushed unfiltered; selection happens in signalStream.
        signals.onNext(it)
    })

    private fun SignalWrapper.Cancellation.unwrapSignal() = note
}
