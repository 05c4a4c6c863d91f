package ride.creation.bottomsheet

/**
 * The taps of the location selection sheet: the location field ("Form") and the confirm button
 * ("Next"), for the origin (departure) or the destination (arrival) sheet.
 */
sealed interface LocationSelectionEvent {
    data object OriginNext : LocationSelectionEvent
    data object OriginForm : LocationSelectionEvent
    data object DestinationNext : LocationSelectionEvent
    data object DestinationForm : LocationSelectionEvent
}
