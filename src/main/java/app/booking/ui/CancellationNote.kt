/*
 * Cancellation details; every field is optional and defaults to null.
 */
package app.booking.ui

import analytics.events.Trackable
import app.text.TextRef

data class CancellationNote(
  val message: TextRef? = null,
  val publicTransportUri: String? = null,
  val analyticsEvent: Trackable? = null,
)
