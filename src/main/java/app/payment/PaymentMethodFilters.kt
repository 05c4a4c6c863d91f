/*
 * Decides which payment method types the bootstrap data makes available. Each type first checks
 * that availableMethods(paymentProviderInfo) lists the matching API type. Card and SEPA debit also
 * need the configured provider to list that method, under either Selvatec or Stripe, and PayPal
 * needs it under Selvatec. Service credits also need serviceCreditsConfig.isEnabled. The private
 * helpers share one rule: the provider type must equal the expected one, and its method set, read
 * as empty when null, must contain the item.
 */
package app.payment

import api.models.BootstrapV2Data
import api.models.PaymentMethod as PaymentMethodType
import api.models.PaymentProviderInfo
import api.models.ProviderMethod
import api.models.StripeMethod
import api.models.availableMethods
import app.balance.PaymentMethod

/**
 * True only for a Selvatec provider whose method set is non-null and not empty.
 */
fun PaymentProviderInfo.hasSelvatecCollection(): Boolean =
    type == PaymentProviderInfo.ProviderType.SELVATEC &&
        selvatecMethods?.isNotEmpty() == true

/**
 * A null selvatecMethods acts as an empty set, so a Selvatec provider without a list contains no
 * item.
 */
private fun PaymentProviderInfo.containsSelvatecItem(itemType: ProviderMethod): Boolean =
    type == PaymentProviderInfo.ProviderType.SELVATEC &&
        itemType in (selvatecMethods ?: emptySet())

/**
 * This is an expression-bodied when, so it must cover every PaymentMethodType; adding an enum
 * value forces a new branch here.
 */
fun BootstrapV2Data.isTypeAvailable(type: PaymentMethod.PaymentMethodType): Boolean =
    when (type) {
        PaymentMethod.PaymentMethodType.CASH ->
            availableMethods(paymentProviderInfo).contains(PaymentMethodType.CASH)

        // Both conditions must hold: the API type is listed and serviceCreditsConfig.isEnabled is
        // true, otherwise the result is false.
        PaymentMethod.PaymentMethodType.SERVICE_CREDITS ->
            (
                availableMethods(paymentProviderInfo)
                    .contains(PaymentMethodType.SERVICE_CREDITS) &&
                    paymentProviderInfo
                        .serviceCreditsConfig
                        .isEnabled
                )

        // The app's IN_VEHICLE corresponds to the API's POS_PAYMENT type.
        PaymentMethod.PaymentMethodType.IN_VEHICLE ->
            availableMethods(paymentProviderInfo)
                .contains(PaymentMethodType.POS_PAYMENT)

        // Example: with PSP_PROVIDED listed and a Stripe provider whose stripeMethods is {CARD},
        // the result is true; if that provider lists only SEPA_DEBIT, the result is false.
        PaymentMethod.PaymentMethodType.CARD -> availableMethods(paymentProviderInfo)
            .contains(PaymentMethodType.PSP_PROVIDED) &&
            paymentProviderInfo.matchesProvider(
                itemType = ProviderMethod.CARD,
                stripeItemType = StripeMethod.CARD,
            )

        PaymentMethod.PaymentMethodType.SEPA_DEBIT -> availableMethods(paymentProviderInfo)
            .contains(PaymentMethodType.PSP_PROVIDED) &&
            paymentProviderInfo.matchesProvider(
                itemType = ProviderMethod.SEPA_DEBIT,
                stripeItemType = StripeMethod.SEPA_DEBIT,
            )

        // PayPal is checked only against Selvatec, so a Stripe provider never makes it available
        // here.
        PaymentMethod.PaymentMethodType.PAYPAL -> availableMethods(paymentProviderInfo)
            .contains(PaymentMethodType.PSP_PROVIDED) &&
            paymentProviderInfo.containsSelvatecItem(itemType = ProviderMethod.PAYPAL)
    }

/**
 * Elvis binds tighter than ||, so this reads as (Selvatec match or false) || (Stripe match or
 * false). A null item type counts as no match.
 */
private fun PaymentProviderInfo.matchesProvider(
    itemType: ProviderMethod?,
    stripeItemType: StripeMethod?,
): Boolean =
    itemType
        ?.let { containsSelvatecItem(itemType = itemType) }
        ?: false ||
        stripeItemType
            ?.let { containsStripeItem(itemType = stripeItemType) }
            ?: false

/**
 * This is the Stripe counterpart of containsSelvatecItem: the type must be STRIPE, and a null
 * stripeMethods contains nothing.
 */
private fun PaymentProviderInfo.containsStripeItem(itemType: StripeMethod): Boolean =
    type == PaymentProviderInfo.ProviderType.STRIPE &&
        itemType in (stripeMethods ?: emptySet())
