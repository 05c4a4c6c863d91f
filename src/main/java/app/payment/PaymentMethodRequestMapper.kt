/*
 * Converts app-side payment methods into two outgoing shapes, a full ApiPaymentMethodRequest and a
 * compact PaymentMethodRef. Cash, service credits and in-vehicle map to fixed types and carry no
 * id. Card, PayPal and SEPA debit carry their id and take their type from their
 * PaymentServiceProvider, resolved by the two private helpers at the end. Those helpers mirror
 * each other, one for each target enum, so a provider change must be made in both.
 */
package app.payment

import api.models.PaymentMethodRef
import api.models.PaymentMethod as PaymentMethodType
import app.balance.PaymentMethod
import app.balance.PaymentServiceProvider
import com.dormeria.lib.api.v1.models.ApiPaymentMethodRequest
import com.dormeria.lib.api.v1.models.ApiPaymentMethodType

/**
 * For the singletons, Summary.detail is a fixed English label; for provider-backed methods it is
 * the stored title. Only SEPA debit fills key, taking it from mandateUrl.
 */
fun PaymentMethod.toRequest(): ApiPaymentMethodRequest =
    when (this) {
        PaymentMethod.Cash -> ApiPaymentMethodRequest(
            type = ApiPaymentMethodType.CASH,
            paymentMethodId = null,
            summary = ApiPaymentMethodRequest.Summary(
                type = ApiPaymentMethodRequest.Summary.Kind.CASH,
                detail = "Cash",
                code = null,
                key = null,
            ),
        )
        // The service credits request uses the same API type name as the summary kind.
        PaymentMethod.ServiceCredits -> ApiPaymentMethodRequest(
            type = ApiPaymentMethodType.SERVICE_CREDITS,
            paymentMethodId = null,
            summary = ApiPaymentMethodRequest.Summary(
                type = ApiPaymentMethodRequest.Summary.Kind.SERVICE_CREDITS,
                detail = "Service Credits",
                code = null,
                key = null,
            ),
        )
        // In-vehicle payment is sent as POS_PAYMENT in both this mapping and toPaymentMethodRef.
        PaymentMethod.InVehicle -> ApiPaymentMethodRequest(
            type = ApiPaymentMethodType.POS_PAYMENT,
            paymentMethodId = null,
            summary = ApiPaymentMethodRequest.Summary(
                type = ApiPaymentMethodRequest.Summary.Kind.POS_PAYMENT,
                detail = "Payment in the vehicle",
                code = null,
                key = null,
            ),
        )
        is PaymentMethod.Card -> ApiPaymentMethodRequest(
            type = paymentServiceProvider.apiPaymentMethodType(),
            paymentMethodId = id,
            summary = ApiPaymentMethodRequest.Summary(
                type = ApiPaymentMethodRequest.Summary.Kind.CREDIT_CARD,
                detail = title,
                code = null,
                key = null,
            ),
        )
        is PaymentMethod.Paypal -> ApiPaymentMethodRequest(
            type = paymentServiceProvider.apiPaymentMethodType(),
            paymentMethodId = id,
            summary = ApiPaymentMethodRequest.Summary(
                type = ApiPaymentMethodRequest.Summary.Kind.PAYPAL,
                detail = title,
                code = null,
                key = null,
            ),
        )
        is PaymentMethod.SepaDebit -> ApiPaymentMethodRequest(
            type = paymentServiceProvider.apiPaymentMethodType(),
            paymentMethodId = id,
            summary = ApiPaymentMethodRequest.Summary(
                type = ApiPaymentMethodRequest.Summary.Kind.SEPA_DEBIT,
                detail = title,
                code = null,
                key = mandateUrl,
            ),
        )
    }

/**
 * This splits the cases the same way as toRequest but keeps only type and methodId. A
 * provider-backed entry is typed by its provider, not by its kind: a Stripe card becomes type
 * STRIPE with methodId set to the card's id.
 */
fun PaymentMethod.toPaymentMethodRef(): PaymentMethodRef =
    when (this) {
        PaymentMethod.Cash -> PaymentMethodRef(
            type = PaymentMethodType.CASH,
            methodId = null,
        )
        PaymentMethod.ServiceCredits -> PaymentMethodRef(
            type = PaymentMethodType.SERVICE_CREDITS,
            methodId = null,
        )
        PaymentMethod.InVehicle -> PaymentMethodRef(
            type = PaymentMethodType.POS_PAYMENT,
            methodId = null,
        )
        is PaymentMethod.Card -> PaymentMethodRef(
            type = paymentServiceProvider.paymentMethodType(),
            methodId = id,
        )
        is PaymentMethod.Paypal -> PaymentMethodRef(
            type = paymentServiceProvider.paymentMethodType(),
            methodId = id,
        )
        is PaymentMethod.SepaDebit -> PaymentMethodRef(
            type = paymentServiceProvider.paymentMethodType(),
            methodId = id,
        )
    }

/**
 * This when covers both providers with no else, so a new provider fails to compile here until it
 * is mapped.
 */
private fun PaymentServiceProvider.apiPaymentMethodType(): ApiPaymentMethodType = when (this) {
    PaymentServiceProvider.Stripe -> ApiPaymentMethodType.STRIPE
    PaymentServiceProvider.Selvatec -> ApiPaymentMethodType.SELVATEC
}

/**
 * This is the same provider mapping as apiPaymentMethodType, but it targets the api.models enum
 * that PaymentMethodRef uses.
 */
private fun PaymentServiceProvider.paymentMethodType(): PaymentMethodType = when (this) {
    PaymentServiceProvider.Stripe -> PaymentMethodType.STRIPE
    PaymentServiceProvider.Selvatec -> PaymentMethodType.SELVATEC
}
