@file:JvmName("PaymentMethodMapper")

package app.payment4

import app.destination.Destination
import app.payment5.AvailablePaymentMethod
import app.payment5.CreditsData
import app.payment5.SelvaTecAccount
import app.payment6.PaymentItemSource
import app.payment6.PaymentMethodHandler.PaymentMethodType

/*
 * Kotlin form of PaymentMethodMapper.java (the build compiles this file and leaves the .java out),
 * typed over the payments screen's entries.
 */

/** Sepa, then credit card, then PayPal: each type whose entry is listed, once. */
fun selectPaymentTypes(paymentMethods: List<PaymentItem>): List<PaymentMethodType> = listOfNotNull(
    PaymentMethodType.Sepa.takeIf { SepaPaymentMarker in paymentMethods },
    PaymentMethodType.CreditCard.takeIf { CreditCardPaymentMarker in paymentMethods },
    PaymentMethodType.Paypal.takeIf { PaypalPaymentMarker in paymentMethods },
)

/** A type with no destination is passed on as null. */
fun toPaymentAvailability(destinations: Map<PaymentMethodType, Destination>): AvailablePaymentMethod =
    AvailablePaymentMethod(
        destinations[PaymentMethodType.Sepa],
        destinations[PaymentMethodType.CreditCard],
        destinations[PaymentMethodType.Paypal],
    )

/** The credit entry's balance and package flag; null unless there is exactly one. */
fun toPaymentMethod(paymentMethods: List<PaymentItem>): CreditsData? =
    paymentMethods.filterIsInstance<Credit>().map { CreditsData(it.balance, it.hasPackages) }.singleOrNull()

/** The SelvaTec account when its entry is listed exactly once. */
fun toPaymentStates(paymentMethods: List<PaymentItem>): SelvaTecAccount? =
    paymentMethods.filterIsInstance<PaymentStateSource>().map { PaymentItemSource.SelvaTecAccountItem }.singleOrNull()

/** The discounts of the personal discounts entry; null unless there is exactly one. */
fun extractPaymentIds(paymentMethods: List<PaymentItem>): List<Pass>? =
    paymentMethods.filterIsInstance<PaymentIdProvider>().map { it.paymentIds }.singleOrNull()
