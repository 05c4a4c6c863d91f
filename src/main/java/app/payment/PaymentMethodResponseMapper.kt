package app.payment

import app.balance.PaymentMethod
import app.balance.PaymentServiceProvider
import com.dormeria.lib.api.v1.models.ApiPaymentMethodResponse
import logging.LogLevel
import logging.Logger
import types.ApiPaymentMethodType
import java.time.LocalDate

/**
 * Returns null for an unsupported or missing summary type, and for any required field that is
 * missing. Each case logs an error that includes the whole response.
 */
val ApiPaymentMethodResponse.paymentMethod: PaymentMethod?
    get() {
        val summaryType: ApiPaymentMethodResponse.Summary.Type? = summary?.type
        return when (summaryType) {
            ApiPaymentMethodResponse.Summary.Type.PAYPAL -> parsePaypal()
            ApiPaymentMethodResponse.Summary.Type.CREDIT_CARD -> parseCreditCard()
            ApiPaymentMethodResponse.Summary.Type.SEPA_DEBIT -> parseSepaDebit()
            ApiPaymentMethodResponse.Summary.Type.CASH -> PaymentMethod.Cash
            ApiPaymentMethodResponse.Summary.Type.SERVICE_CREDITS -> PaymentMethod.ServiceCredits
            ApiPaymentMethodResponse.Summary.Type.POS_PAYMENT -> PaymentMethod.InVehicle
            ApiPaymentMethodResponse.Summary.Type.UNSUPPORTED -> {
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

private fun ApiPaymentMethodResponse.parsePaypal(): PaymentMethod.Paypal? =
    PaymentMethod.Paypal(
        id = getOrLog { paymentMethodId } ?: return null,
        title = getOrLog { summary?.detail } ?: return null,
    )

/**
 * The card is dropped when the expiry code is missing. LocalDate.parse expects ISO form such as
 * 2027-03-31, and it throws on other text instead of returning null.
 */
private fun ApiPaymentMethodResponse.parseCreditCard(): PaymentMethod.Card? =
    PaymentMethod.Card(
        id = getOrLog { paymentMethodId } ?: return null,
        title = getOrLog { summary?.detail } ?: return null,
        paymentServiceProvider = getOrLog { type.paymentServiceProvider() } ?: return null,
        expiration = getOrLog { summary?.code }
            ?.run(LocalDate::parse)
            ?: return null,
    )

/**
 * mandateUrl is optional, so a missing summary key does not drop the entry.
 */
private fun ApiPaymentMethodResponse.parseSepaDebit(): PaymentMethod.SepaDebit? =
    PaymentMethod.SepaDebit(
        id = getOrLog { paymentMethodId } ?: return null,
        title = getOrLog { summary?.detail } ?: return null,
        paymentServiceProvider = getOrLog { type.paymentServiceProvider() } ?: return null,
        mandateUrl = summary?.key,
    )

// Reads a property of the response and logs an error when it is missing.
private fun <T> ApiPaymentMethodResponse.getOrLog(block: ApiPaymentMethodResponse.() -> T?): T? {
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
