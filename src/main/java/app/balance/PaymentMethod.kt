/*
 * Models the ways a user can pay. There are three detail-less objects and three data classes that
 * also implement PaymentDetails with an id, title and provider. Each subtype passes a fixed
 * PaymentMethodType to the base constructor, so type can be read without matching on the subclass.
 */
package app.balance

import java.time.LocalDate

/**
 * Available payment methods.
 */
sealed class PaymentMethod(val type: PaymentMethodType) {
    data class Card(
        override val id: String,
        override val title: String,
        override val paymentServiceProvider: PaymentServiceProvider,
        val expiration: LocalDate,
    ) : PaymentMethod(PaymentMethodType.CARD), PaymentDetails

    data object Cash : PaymentMethod(PaymentMethodType.CASH)

    data object ServiceCredits : PaymentMethod(PaymentMethodType.SERVICE_CREDITS)

    data object InVehicle : PaymentMethod(PaymentMethodType.IN_VEHICLE)

    data class SepaDebit(
        override val id: String,
        override val title: String,
        override val paymentServiceProvider: PaymentServiceProvider,
        /**
         * URL of the SEPA debit mandate.
         */
        val mandateUrl: String?,
    ) : PaymentMethod(PaymentMethodType.SEPA_DEBIT), PaymentDetails

    data class Paypal(
        override val id: String,
        override val title: String
    ) : PaymentMethod(PaymentMethodType.PAYPAL), PaymentDetails {
        /**
         * Paypal always uses Selvatec, so the provider is fixed rather than passed in.
         */
        override val paymentServiceProvider: PaymentServiceProvider.Selvatec
            get() = PaymentServiceProvider.Selvatec
    }

    /**
     * Every subtype maps to one constant, so adding a subtype needs a matching entry here.
     */
    enum class PaymentMethodType {
        CASH,
        SERVICE_CREDITS,
        IN_VEHICLE,
        CARD,
        SEPA_DEBIT,
        PAYPAL,
    }
}
