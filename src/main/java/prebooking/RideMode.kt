package prebooking

import app.booking.ui.CancellationNote
import io.reactivex.rxjava3.core.Observable

/**
 * Gives the notes of the cancellations signalled while booking.
 */
interface RideMode {
    fun signalStream(): Observable<CancellationNote>
}
