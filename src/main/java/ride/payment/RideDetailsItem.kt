package ride.payment

import app.text.TextRef
import ride.details.RideDetailsAction

data class RideDetailsItem(
    val icon: Int,
    val label: TextRef,
    val trailingValue: RideDetailsContent,
    val description: TextRef? = null
) {
    /**
     * The trailing slot shows either plain text or an overflow menu whose entries each raise an
     * action.
     */
    interface RideDetailsContent {

        data class Text(val value: TextRef) : RideDetailsContent

        data class OverflowIcon(val items: List<Item>) : RideDetailsContent {
            data class Item(
                val title: TextRef,
                val uiEvent: RideDetailsAction,
                val enabled: Boolean
            )
        }

    }
}
