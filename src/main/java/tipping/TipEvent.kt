package tipping

import analytics.AnalyticsEvent
import analytics.events.RideTipCancelCtaTap
import analytics.events.RideTipCtaTap
import analytics.events.RideTipIndividualCtaTap
import app.balance.PaymentMethod

/**
 * Each UI event carries the analytics event it reports, so a tracker can log any event without
 * branching on its type.
 */
sealed interface TipEvent{
    data class OnPayClicked(val paymentMethod: PaymentMethod) : TipEvent {
        override val analytics: AnalyticsEvent = RideTipCtaTap
    }

    data class OnTipButtonClicked(val buttonType: TipButtonType) : TipEvent {
        /**
         * Preset taps take their analytics from the button type, so each preset reports its own
         * event.
         */
        override val analytics: AnalyticsEvent = buttonType.analytics
    }

    data class OnCustomTipValueChanged(val value: String) : TipEvent {
        /**
         * Typing a custom amount is not tracked; focusing the field reports the individual-tip tap
         * instead.
         */
        override val analytics: AnalyticsEvent? = null
    }
    data object OnCustomInputFocused : TipEvent {
        override val analytics: AnalyticsEvent = RideTipIndividualCtaTap
    }
    data object OnCancelClicked : TipEvent {
        override val analytics: AnalyticsEvent = RideTipCancelCtaTap
    }

    // Analytics event reported for this UI event, or null when nothing is tracked.
    val analytics: AnalyticsEvent?

}
