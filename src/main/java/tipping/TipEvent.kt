/*
 * Models each user action on the tip screen as a TipEvent and pairs it with the analytics event it
 * reports, so one property read covers tracking for every action.
 */
package tipping

import analytics.events.Trackable
import analytics.events.RideTipCancelCtaTap
import analytics.events.RideTipCtaTap
import analytics.events.RideTipIndividualCtaTap
import app.balance.PaymentMethod

sealed interface TipEvent{
    data class OnPayClicked(val paymentMethod: PaymentMethod) : TipEvent {
        override val analytics: Trackable = RideTipCtaTap
    }

    data class OnTipButtonClicked(val buttonType: TipButtonType) : TipEvent {
        /**
         * The tracked event comes from the pressed button type rather than a fixed event.
         */
        override val analytics: Trackable = buttonType.analytics
    }

    data class OnCustomTipValueChanged(val value: String) : TipEvent {
        /**
         * Keystrokes in the custom field report nothing.
         */
        override val analytics: Trackable? = null
    }
    data object OnCustomInputFocused : TipEvent {
        override val analytics: Trackable = RideTipIndividualCtaTap
    }
    data object OnCancelClicked : TipEvent {
        override val analytics: Trackable = RideTipCancelCtaTap
    }

    // Analytics event reported for this UI event, or null when nothing is tracked.
    val analytics: Trackable?

}
