package prebooking

import app.booking.ui.CancellationNote
import io.reactivex.rxjava3.core.Observable

/**
 * Gives the notes of the cancellations signalled while booking: the main screen's cancel flow.
 */
interface RideMode : CancellationSource {
    fun signalStream(): Observable<CancellationNote>

    override fun getCancelFlow(): Observable<*> = signalStream()
}
