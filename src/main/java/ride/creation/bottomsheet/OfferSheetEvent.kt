/*
 * Events the offer sheet sends when the user taps date, time, or series dates, toggles the series,
 * picks a lounge, or confirms.
 */
package ride.creation.bottomsheet

import app.display.TripPoint

sealed interface OfferSheetEvent {
    data object DateClicked : OfferSheetEvent
    data object TimeClicked : OfferSheetEvent
    data object SeriesDatesSelectionClicked : OfferSheetEvent
    data class SeriesToggled(val enabled: Boolean) : OfferSheetEvent
    data class LoungeSelected(val lounge: TripPoint) : OfferSheetEvent
    data object ConfirmClicked : OfferSheetEvent
}
