/*
 * Turns an ApiPaymentMethodResponse into an app PaymentMethod, or into null when required data is
 * missing. The summary kind picks the branch: the singletons map directly, while PayPal, card and
 * SEPA debit go through parse functions. Those functions read each required field through getOrLog
 * and return null at the first missing one. An unsupported kind, a missing kind and a missing
 * field are each logged at error level before null is returned.
 */
package app.payment

import app.balance.PaymentMethod
import app.balance.PaymentServiceProvider
import com.dormeria.lib.api.v1.models.ApiPaymentMethodResponse
import logging.LogLevel
import logging.Logger
import com.dormeria.lib.api.v1.models.ApiPaymentMethodType
import java.time.LocalDate

val ApiPaymentMethodResponse.paymentMethod: PaymentMethod?
    get() {
        // A null summary and a null kind both end up in the null branch below.
        val summaryType: ApiPaymentMethodResponse.Summary.Kind? = summary?.kind
        return when (summaryType) {
            ApiPaymentMethodResponse.Summary.Kind.PAYPAL -> parsePaypal()
            ApiPaymentMethodResponse.Summary.Kind.CREDIT_CARD -> parseCreditCard()
            ApiPaymentMethodResponse.Summary.Kind.SEPA_DEBIT -> parseSepaDebit()
            ApiPaymentMethodResponse.Summary.Kind.CASH -> PaymentMethod.Cash
            ApiPaymentMethodResponse.Summary.Kind.SERVICE_CREDITS -> PaymentMethod.ServiceCredits
            ApiPaymentMethodResponse.Summary.Kind.POS_PAYMENT -> PaymentMethod.InVehicle
            ApiPaymentMethodResponse.Summary.Kind.UNSUPPORTED -> {
                // The isLoggable check means the message, which embeds the response's string form,
                // is built only when error logging is enabled.
                if (Logger.isLoggable(LogLevel.ERROR)) {
                    Logger.error(this, "Can't convert payment method. Unsupported type: $this", null)
                }
                null
            }
            null -> {
                if (Logger.isLoggable(LogLevel.ERROR)) {
                    Logger.error(this, "Can't convert payment method. Missing type: $this", null)
                }
                null
            }
        }
    }

/** The [paymentMethod] of this response, under the name the repository maps with. */
fun ApiPaymentMethodResponse.toPaymentMethod(): PaymentMethod? = paymentMethod

/**
 * Both id and title are required; if either is missing, the early return yields null instead of a
 * partial PayPal entry.
 */
private fun ApiPaymentMethodResponse.parsePaypal(): PaymentMethod.Paypal? {
    return PaymentMethod.Paypal(
        id = getOrLog { id } ?: return null,
        title = getOrLog { summary?.title } ?: return null,
    )
}

/**
 * All four fields are required. LocalDate.parse expects ISO-8601 text and throws
 * DateTimeParseException on anything else. A null expiration is logged and returns null.
 */
private fun ApiPaymentMethodResponse.parseCreditCard(): PaymentMethod.Card? {
    return PaymentMethod.Card(
        id = getOrLog { id } ?: return null,
        title = getOrLog { summary?.title } ?: return null,
        paymentServiceProvider = getOrLog { paymentMethodType.paymentServiceProvider() } ?: return null,
        expiration = getOrLog { summary?.expiration }
            ?.run(LocalDate::parse)
            ?: return null,
    )
}

/**
 * Unlike the other fields, mandateUrl is optional and is read without getOrLog, so when it is
 * absent nothing is logged and the entry is kept.
 */
private fun ApiPaymentMethodResponse.parseSepaDebit(): PaymentMethod.SepaDebit? {
    return PaymentMethod.SepaDebit(
        id = getOrLog { id } ?: return null,
        title = getOrLog { summary?.title } ?: return null,
        paymentServiceProvider = getOrLog { paymentMethodType.paymentServiceProvider() } ?: return null,
        mandateUrl = summary?.mandateUrl,
    )
}

// Reads a property of the response and logs an error when it is missing.
private fun <T> ApiPaymentMethodResponse.getOrLog(block: ApiPaymentMethodResponse.() -> T?): T? {
    // The block runs with the response as its receiver, so a lambda such as { summary?.title }
    // reads the response's fields directly.
    val value = block()
    return if (value == null) {
        if (Logger.isLoggable(LogLevel.ERROR)) {
            Logger.error(this, "Can't convert payment method. Property missing: $this", null)
        }
        null
    } else {
        value
    }
}

/**
 * Only STRIPE and SELVATEC name a provider. For any other type, card and SEPA entries are dropped
 * through getOrLog.
 */
private fun ApiPaymentMethodType.paymentServiceProvider(): PaymentServiceProvider? =
    when (this) {
        // The types are listed explicitly instead of with else, so any new ApiPaymentMethodType
        // must be classified here before the code compiles.
        ApiPaymentMethodType.UNSUPPORTED,
        ApiPaymentMethodType.POS_PAYMENT,
        ApiPaymentMethodType.SERVICE_CREDITS,
        ApiPaymentMethodType.PSP_PROVIDED,
        ApiPaymentMethodType.PUBLIC_TRANSPORT_TICKET,
        ApiPaymentMethodType.CASH,
        -> null

        ApiPaymentMethodType.STRIPE -> PaymentServiceProvider.Stripe
        ApiPaymentMethodType.SELVATEC -> PaymentServiceProvider.Selvatec
    }
