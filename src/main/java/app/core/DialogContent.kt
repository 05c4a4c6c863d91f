package app.core

import analytics.events.Trackable
import app.text.TextRef

/**
 * Each variant exposes its buttons and dismiss event through these shared members, so callers need
 * not check the variant.
 */
sealed class DialogContent {
    abstract val positiveButton: Button?
    abstract val negativeButton: Button?
    abstract val dismissEvent: Any?

    data class Basic(
        val title: TextRef? = null,
        val message: TextRef? = null,
        override val positiveButton: Button? = null,
        override val negativeButton: Button? = null,
        override val dismissEvent: Any? = null
    ) : DialogContent()

    data class CustomView(
        val layout: Int,
        override val positiveButton: Button? = null,
        override val negativeButton: Button? = null,
        override val dismissEvent: Any? = null
    ) : DialogContent()

    /**
     * Only clickEvent may be null; text and analyticsEvent are required.
     */
    data class Button(
        val text: TextRef,
        val analyticsEvent: Trackable,
        val clickEvent: Any?
    )
}
