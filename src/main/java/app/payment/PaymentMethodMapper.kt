@file:JvmName("PaymentMethodMapper")

package app.payment

import api.models.Amount
import api.models.PaymentMethod2
import api.models.PaymentProvider
import app.balance.Money
import app.balance.PaymentMethod
import app.balance.PaymentServiceProvider
import java.time.LocalDate
import logging.Logger
import logging.logError

private fun PaymentMethod2.toCreditCard(): PaymentMethod.Card? {
    // Each builder stops and returns null at the first missing field, and getOrLog has already
    // logged that failure.
    val id = getOrLog { id } ?: return null
    val title = getOrLog { details?.label } ?: return null
    val provider = getOrLog { provider.toProvider() } ?: return null
    val expirationText = getOrLog { details?.date } ?: return null
    // LocalDate.parse takes ISO text in yyyy-MM-dd form and throws DateTimeParseException on other
    // text instead of returning null.
    val expiration = LocalDate.parse(expirationText)
    return PaymentMethod.Card(id = id, title = title, paymentServiceProvider = provider, expiration = expiration)
}

private fun PaymentMethod2.toPayPal(): PaymentMethod.Paypal? {
    val id = getOrLog { id } ?: return null
    val title = getOrLog { details?.label } ?: return null
    return PaymentMethod.Paypal(id = id, title = title)
}

private fun PaymentMethod2.toSepaDebit(): PaymentMethod.SepaDebit? {
    val id = getOrLog { id } ?: return null
    val title = getOrLog { details?.label } ?: return null
    val provider = getOrLog { provider.toProvider() } ?: return null
    // This model carries no mandate URL.
    return PaymentMethod.SepaDebit(
        id = id,
        title = title,
        paymentServiceProvider = provider,
        mandateUrl = null,
    )
}

/**
 * Calls the given function and logs an error if it returns null.
 */
private fun <T> PaymentMethod2.getOrLog(function: PaymentMethod2.() -> T?): T? {
    // The return inside run leaves getOrLog itself, so any null result is logged once and passed
    // on as null.
    return function() ?: run {
        logError { "Can't convert payment method. Property missing: $this" }
        return null
    }
}

/**
 * Passes amount and currency through unchanged, with no conversion or rounding.
 */
fun Amount.toPaymentRecord() = Money(amount, currency)

fun PaymentMethod2.toDomain(): PaymentMethod? {
    // A null details object and a null type both lead to the null branch below.
    val type = details?.type

    return when (type) {
        null -> {
            logError { "Can't convert payment method. Missing type: $this" }
            null
        }

        PaymentMethod2.PaymentDetails.PaymentType.CREDIT_CARD -> toCreditCard()
        PaymentMethod2.PaymentDetails.PaymentType.SEPA_DEBIT -> toSepaDebit()

        PaymentMethod2.PaymentDetails.PaymentType.PAYPAL -> toPayPal()
        // These types need no fields, so they map to fixed domain values and this mapping cannot
        // fail.
        PaymentMethod2.PaymentDetails.PaymentType.CASH -> PaymentMethod.Cash
        PaymentMethod2.PaymentDetails.PaymentType.SERVICE_CREDITS -> PaymentMethod.ServiceCredits
        PaymentMethod2.PaymentDetails.PaymentType.POS_PAYMENT -> PaymentMethod.InVehicle

        PaymentMethod2.PaymentDetails.PaymentType.UNSUPPORTED -> {
            logError { "Can't convert payment method. Unsupported type: $this" }
            null
        }
    }
}

/**
 * Only Stripe and Selvatec map to a provider. Any other provider makes card and SEPA conversion
 * return null, logged as a missing property.
 */
private fun PaymentProvider.toProvider(): PaymentServiceProvider? = when (this) {
    PaymentProvider.STRIPE -> PaymentServiceProvider.Stripe
    PaymentProvider.SELVATEC -> PaymentServiceProvider.Selvatec
    PaymentProvider.CASH -> null
    PaymentProvider.PSP_PROVIDED -> null
    PaymentProvider.PUBLIC_TRANSPORT_TICKET -> null
    PaymentProvider.SERVICE_CREDITS -> null
    PaymentProvider.POS_PAYMENT -> null
    PaymentProvider.UNSUPPORTED -> null
}
