/*
 * Decodes the provider through a generated Moshi adapter. Each payment method array becomes a Set,
 * so a repeated type appears only once. The extension properties in ApiProviderEntries expose four
 * of these sets under other names. Several Kotlin names differ from their keys: psp becomes
 * paymentServiceProvider, and in Features the purchasable and non-purchasable personal discount
 * switches become lanroDexEnabled and concessionaryFaresEnabled.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The provider that runs the products: its payment setup, feature switches, avatars and custom
 * links. The payment method sets are required; the Stripe and SelvaTec sets, the service credit
 * options, the Stripe account and both avatars may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ApiProvider(
    val name: String,
    @Json(name = "psp") val paymentServiceProvider: PaymentServiceProvider,
    @Json(name = "ride_payment_method_types") val ridePaymentMethodTypes: Set<ApiPaymentMethodType>,
    @Json(name = "ticketing_payment_method_types") val ticketingPaymentMethodTypes: Set<ApiPaymentMethodType>,
    @Json(name = "service_credit_payment_method_types") val serviceCreditPaymentMethodTypes: Set<ApiPaymentMethodType>,
    @Json(name = "personal_discount_payment_method_types") val personalDiscountPaymentMethodTypes: Set<ApiPaymentMethodType>,
    @Json(name = "tip_payment_method_types") val tipPaymentMethodTypes: Set<ApiPaymentMethodType>,
    @Json(name = "stripe_payment_method_types") val stripeTypes: Set<ApiStripePaymentMethodType>?,
    @Json(name = "selvatec_payment_method_types") val selvaTecTypes: Set<ApiSelvaTecPaymentMethodType>?,
    @Json(name = "service_credit_options") val creditOptions: CreditOptions?,
    @Json(name = "stripe_account_id") val stripeAccountId: String?,
    val features: Features,
    val avatar: ApiAvatar?,
    @Json(name = "avatar_darkmode") val avatarDarkmode: ApiAvatar?,
    @Json(name = "custom_urls") val customUrls: List<CustomUrl>,
) {
    @JsonClass(generateAdapter = false)
    enum class PaymentServiceProvider {
        /**
         * psp is required, so a provider with no payment service provider must send this value
         * instead of omitting the key.
         */
        @Json(name = "none") NONE,
        /**
         * Same wire string as ApiPaymentMethodType.STRIPE, but a separate enum, so the two values
         * are not interchangeable.
         */
        @Json(name = "stripe") STRIPE,
        @Json(name = "selvatec") SELVATEC,
        UNSUPPORTED
    }

    /**
     * When service_credit_options is present, packages is required; an empty array decodes to an
     * empty list.
     */
    @JsonClass(generateAdapter = true)
    data class CreditOptions(
        val packages: List<ApiOfferedCreditPackage>,
    )

    /**
     * All three fields are required; customUrls keeps the JSON order, and nothing here sorts by
     * sortKey.
     */
    @JsonClass(generateAdapter = true)
    data class CustomUrl(
        val name: String,
        val url: String,
        @Json(name = "sort_key") val sortKey: Int,
    )

    /**
     * Feature switches of the provider. referrals and minimumAgeConfirmation are set only when the
     * feature is on.
     */
    @JsonClass(generateAdapter = true)
    data class Features(
        @Json(name = "payment") val paymentEnabled: Boolean,
        @Json(name = "service_credits") val serviceCreditsEnabled: Boolean,
        @Json(name = "non_purchasable_personal_discounts") val concessionaryFaresEnabled: Boolean,
        @Json(name = "purchasable_personal_discounts") val lanroDexEnabled: Boolean,
        @Json(name = "promo_codes") val promoCodesEnabled: Boolean,
        @Json(name = "analytics_tracking") val analyticsTracking: Boolean,
        @Json(name = "user_email_required") val userEmailRequired: Boolean,
        @Json(name = "marketing_automation") val marketingAutomation: Boolean,
        val referrals: Referrals?,
        @Json(name = "minimum_age_confirmation") val minimumAgeConfirmation: MinimumAgeConfirmation?,
        @Json(name = "newsletter") val newsletterEnabled: Boolean,
        @Json(name = "receipts") val receiptsEnabled: Boolean,
        @Json(name = "apply_for_non_purchasable_personal_discounts") val supportsApplyForConcessionaryFare: Boolean,
        @Json(name = "tickets") val ticketsEnabled: Boolean,
    ) {
        /**
         * The single description string is required whenever the referrals object is sent.
         */
        @JsonClass(generateAdapter = true)
        data class Referrals(
            val description: String,
        )

        /**
         * minimum_age is a required Int with no range check here; if the key is missing inside the
         * object, decoding fails.
         */
        @JsonClass(generateAdapter = true)
        data class MinimumAgeConfirmation(
            @Json(name = "minimum_age") val minimumAge: Int,
        )
    }
}
