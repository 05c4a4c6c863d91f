package app.tracking2

import app.balance.PaymentMethod

/**
 * What the personal discount screen reports to its fragment.
 */
sealed interface PersonalDiscountAction {

    data class DiscountSelected(val item: PersonalDiscountItem) : PersonalDiscountAction

    data class PaymentMethodSelected(val paymentMethod: PaymentMethod) : PersonalDiscountAction

    /** Opens the valid-from date picker; carries no item. */
    data object DetailsClicked : PersonalDiscountAction
}
