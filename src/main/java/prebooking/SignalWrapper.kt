package prebooking

import app.booking.ui.CancellationNote

/**
 * A signal performed as a knot action, for [SignalHub] to relay.
 */
sealed interface SignalWrapper {
    data class Cancellation(val note: CancellationNote) : SignalWrapper
}
