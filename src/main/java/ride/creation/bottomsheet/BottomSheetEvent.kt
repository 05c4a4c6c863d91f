package ride.creation.bottomsheet

import app.analytics.events.AnalyticsEvent

/**
 * sealed, so a when over these events must handle both cases.
 */
sealed interface BottomSheetEvent {
    data object CancelClicked: BottomSheetEvent
    data class OfferClicked(val solutionId: String, val trackEvent: AnalyticsEvent?): BottomSheetEvent
}
