/*
 * Models a dialog as plain data: either a text dialog with an optional title and message, or a
 * dialog inflated from a layout id. Each kind has optional positive and negative buttons and an
 * optional event of type T that is sent on dismissal.
 */
package app.core

import analytics.events.Trackable
import app.text.TextRef

sealed class DialogContent<out T> {
    abstract val positiveButton: DialogButton<T>?
    abstract val negativeButton: DialogButton<T>?
    abstract val dismissEvent: T?

    data class BasicDialog<out T>(
        val title: TextRef? = null,
        val message: TextRef? = null,
        override val positiveButton: DialogButton<T>? = null,
        override val negativeButton: DialogButton<T>? = null,
        override val dismissEvent: T? = null
    ) : DialogContent<T>()

    data class CustomViewDialog<out T>(
        val layout: Int,
        override val positiveButton: DialogButton<T>? = null,
        override val negativeButton: DialogButton<T>? = null,
        override val dismissEvent: T? = null
    ) : DialogContent<T>()

    /**
     * A button always names an analytics event, while its clickEvent may be null.
     */
    data class DialogButton<out T>(
        val text: TextRef,
        val analyticsEvent: Trackable,
        val clickEvent: T?
    )
}
