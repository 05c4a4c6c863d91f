package ixdafen

import app.balance.PaymentMethod

/**
 * What the ticket shop's product list can ask of the screen's view model.
 */
interface CalriVikUi {
    fun onBuyNowClicked(paymentMethod: PaymentMethod, slug: String)

    fun onConfigChangeClicked()

    fun onTicketingProductClicked(slug: String)
}
