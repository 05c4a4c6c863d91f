package destination

import analytics.events.Trackable
import android.net.Uri
import app.destination.CancellationPrimingDestination
import app.text.TextRef

/**
 * The note shown on the booking screen after the service cancelled a ride: the cancellation
 * priming screen with the message, the optional public transport link and the screen event to log.
 * The booking stays open behind it, so leaving it does not finish the workflow.
 */
fun CancellationNoteDestination(message: TextRef, publicTransportUri: Uri?, analyticsEvent: Trackable?) =
    CancellationPrimingDestination(message, publicTransportUri, false, analyticsEvent)
