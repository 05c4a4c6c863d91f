/*
 * Holds what the prebooking time-selection sheet shows: header and warning text, date and time
 * rows, an optional EldeZo entry, an optional pair of lounges, and whether confirm is enabled.
 * Each row subtype fixes its own brand color and click event, so callers supply only a title and
 * an invalid flag.
 */
package prebooking

import app.text.TextRef
import ride.creation.bottomsheet.OfferSheetEvent
import app.brand.GoogleBrand

data class PrebookingTimeSelectionViewState(
    val header: TextRef,
    val invalidWarningText: TextRef,
    val timeDates: List<TimeDate>,
    val eldeZo: EldeZo?,
    val lounges: Pair<Lounge, Lounge>?,
    val isConfirmButtonEnabled: Boolean
) {

    sealed interface TimeDate {
        val title: String
        val isInvalid: Boolean
        val color: Int
        val clickEvent: OfferSheetEvent

        /** The row's icon, as the sheet draws it. */
        val iconRes: Int get() = color

        data class Date(override val title: String, override val isInvalid: Boolean) : TimeDate {
            override val color = GoogleBrand.dateColor
            override val clickEvent = OfferSheetEvent.DateClicked
        }

        data class Time(override val title: String, override val isInvalid: Boolean) : TimeDate {
            override val color = GoogleBrand.timeColor
            override val clickEvent = OfferSheetEvent.TimeClicked
        }
    }

    data class EldeZo(val subTitle: TextRef, val isChecked: Boolean)

    /**
     * A lounge can only send a LoungeSelected event, since that is the type of its clickEvent
     * field.
     */
    data class Lounge(
        val title: TextRef,
        val isSelected: Boolean,
        val clickEvent: OfferSheetEvent.LoungeSelected
    ) {
        /** The chip's text. */
        val label: TextRef get() = title
    }
}
