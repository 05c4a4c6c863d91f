/*
 * Describes the user actions a checkout screen can emit, each paired with an optional analytics
 * event. Because the interface is sealed, a handler can use an exhaustive when over it and report
 * analyticsEvent only when it is non-null.
 */
package app.ui.event

import analytics.events.Trackable
import analytics.events.EnterCreditCtaTap
import analytics.events.MenuCreditsAdd
import analytics.events.MenuPaymethodsDelete
import analytics.events.PaymethodsAdd
import app.destination.Destination

sealed interface CheckoutEvent {
    val analyticsEvent: Trackable?

    data class GoToScreen(val destination: Destination, override val analyticsEvent: Trackable?) : CheckoutEvent

    data object OnAddPaymentMethodClicked : CheckoutEvent {
        override val analyticsEvent: Trackable? = PaymethodsAdd
    }

    data object OnAddCreditOptionClicked : CheckoutEvent {
        override val analyticsEvent: Trackable? = MenuCreditsAdd
    }

    data object OnRedeemCodeClicked : CheckoutEvent {
        override val analyticsEvent: Trackable? = EnterCreditCtaTap.INSTANCE
    }

    data object OnBackClicked : CheckoutEvent {
        /**
         * Back, code-redeemed and hide-options events carry null, so any logger must skip them.
         */
        override val analyticsEvent: Trackable? = null
    }

    data object OnCodeRedeemed : CheckoutEvent {
        override val analyticsEvent: Trackable? = null
    }

    data object OnHideOptionsClicked : CheckoutEvent {
        override val analyticsEvent: Trackable? = null
    }

    /**
     * As a data class, two deletions with the same id and title compare equal.
     */
    data class OnDeleteItemClicked(
        val id: String,
        val title: String,
    ) : CheckoutEvent {
        override val analyticsEvent: Trackable? = MenuPaymethodsDelete
    }
}
