package app.dialog

import analytics.events.Trackable
import app.event.Event
import app.text.TextRef

/**
 * View-friendly data used to present information in a dialog.
 */
data class DialogData(
    val title: TextRef,
    val message: TextRef,
    val positiveButton: Button,
    val negativeButton: Button,
) {

    /**
     * One dialog button; its analytics event is required, while an attached event may be absent.
     */
    data class Button(
        val title: TextRef,
        val analyticsEvent: Trackable,
        /**
         * Optional event attached to the button.
         */
        val event: Event? = null,
    )
}
