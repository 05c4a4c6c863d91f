/*
 * Loading or ready states for booking content; Loading defaults to an empty text.
 */
package app.booking.ui

import app.text.TextRef

internal sealed interface BookingContentState {
  data class Loading(
    val isCancelVisible: Boolean = false,
    val text: TextRef = TextRef.EMPTY,
  ) : BookingContentState

  data object ReadyContent : BookingContentState
}
