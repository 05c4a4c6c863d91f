/*
 * Option-level calls (time, value, option choice, quantity) name their option by slug plus
 * OptionType, product selection and purchase take a ticketing product slug, and refresh and
 * clearSelection take nothing.
 */
package ixdafen

import app.balance.PaymentMethod
import app.poi.PoiLocation
import app.ticketing.TicketValue.OptionType

/**
 * What the ticket shop's product step can be asked to do.
 */
internal interface TicketingActions {
    fun selectTime(slug: String, time: Long, type: OptionType)

    fun selectProduct(ticketingProductSlug: String)

    fun refresh()

    fun clearSelection()

    fun setOptionValue(slug: String, value: Any, type: OptionType)

    fun purchase(paymentMethod: PaymentMethod, ticketingProductSlug: String)

    fun selectLocation(location: PoiLocation)

    fun selectOption(slug: String, type: OptionType)

    fun setQuantity(slug: String, min: Int, max: Int, type: OptionType)
}
