/*
 * Gives each method a string key: the stored id for card, SEPA and PayPal, and a fixed literal for
 * the three singletons.
 */
package app.payment

import app.balance.PaymentMethod

fun PaymentMethod.getKey(): String =
    when (this) {
        is PaymentMethod.Card -> id
        is PaymentMethod.SepaDebit -> id
        is PaymentMethod.Paypal -> id
        PaymentMethod.Cash -> "cash"
        PaymentMethod.InVehicle -> "in_vehicle"
        PaymentMethod.ServiceCredits -> "service_credits"
    }
