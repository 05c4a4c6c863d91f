/*
 * Events a bottom sheet emits: a cancel tap, or an offer tap with optional tracking.
 */
package ride.creation.bottomsheet

import analytics.events.Trackable

sealed interface BottomSheetEvent {
    data object CancelClicked: BottomSheetEvent
    data class OfferClicked(val solutionId: String, val trackEvent: Trackable?): BottomSheetEvent
}
