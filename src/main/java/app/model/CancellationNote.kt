/*
 * Holds a cancellation message with an optional transport link and analytics event.
 */
package app.model

import android.net.Uri
import app.text.TextRef
import analytics.events.Trackable

data class CancellationNote(
    val message: TextRef,
    val publicTransportUri: Uri? = null,
    val analyticsEvent: Trackable? = null,
)
