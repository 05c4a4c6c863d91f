package com.dormeria.lib.api.v1.models

/**
 * The provider's payment method type sets under the names combine() joins: rides, ticketing,
 * service credits and personal discounts.
 */
val ApiProvider.includedEntries: Set<ApiPaymentMethodType> get() = ridePaymentMethodTypes

val ApiProvider.additionalEntries: Set<ApiPaymentMethodType> get() = ticketingPaymentMethodTypes

val ApiProvider.extraEntries: Set<ApiPaymentMethodType> get() = serviceCreditPaymentMethodTypes

val ApiProvider.supplementalEntries: Set<ApiPaymentMethodType> get() = personalDiscountPaymentMethodTypes
