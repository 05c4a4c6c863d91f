/*
 * Holds the data for one ride details row: an icon value, main and optional hint text, and
 * trailing content, for which plain text and a list of overflow items are defined here. Each
 * overflow item pairs a title with a RideDetailsAction and an enabled flag.
 */
package ride.payment

import app.text.TextRef
import ride.details.RideDetailsAction

data class RideDetailsItem(
    val icon: Int,
    val mainText: TextRef,
    val content: RideDetailsContent,
    val hintText: TextRef? = null
) {
    /** The names the ride details list reads them by. */
    val title: TextRef get() = mainText
    val subtitle: TextRef? get() = hintText
    val trailingContent: RideDetailsContent get() = content

    /**
     * Not sealed, so code that branches on it needs a fallback for other implementations.
     */
    interface RideDetailsContent {

        data class TextContent(val text: TextRef) : RideDetailsContent {
            val value: TextRef get() = text
        }

        data class OverflowIcon(val items: List<OverflowItem>) : RideDetailsContent {
            data class OverflowItem(
                val title: TextRef,
                val action: RideDetailsAction,
                val enabled: Boolean
            ) {
                val uiEvent: RideDetailsAction get() = action
                val isEnabled: Boolean get() = enabled
            }
        }

    }
}
