/*
 * Lists the payment methods, which PaymentMethodSerializer converts to and from their serial form.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable(PaymentMethodSerializer::class)
enum class PaymentMethod {
    CASH,
    PSP_PROVIDED,
    STRIPE,
    SELVATEC,
    PUBLIC_TRANSPORT_TICKET,
    SERVICE_CREDITS,
    POS_PAYMENT,
    UNSUPPORTED
}
