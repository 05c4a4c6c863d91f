/*
 * Ranks each method kind for ordering, from card (0) to in-vehicle (5); a lower value sorts first.
 */
package app.payment

import app.balance.PaymentMethod

val PaymentMethod.sortOrder: Int
    get() = when (this) {
        is PaymentMethod.Card -> 0
        is PaymentMethod.SepaDebit -> 1
        is PaymentMethod.Paypal -> 2
        PaymentMethod.Cash -> 3
        PaymentMethod.ServiceCredits -> 4
        PaymentMethod.InVehicle -> 5
    }
