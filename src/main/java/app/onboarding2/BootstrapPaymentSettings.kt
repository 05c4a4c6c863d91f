/*
 * Adapts the bootstrap's ApiProvider to the PaymentSettings interface by translating each API enum
 * into the app's own. Every property is a getter, so each read maps the provider again and returns
 * a fresh set or list. The extension at the end wraps the bootstrap's provider so callers can get
 * these settings straight from the response.
 */
package app.onboarding2

import api.models.PaymentMethod
import api.models.PaymentProviderInfo
import api.models.PaymentSettings
import api.models.SelvaTecMethodType
import api.models.StripeMethodType
import com.dormeria.lib.api.v1.models.ApiBootstrapResponse
import com.dormeria.lib.api.v1.models.ApiProvider
import com.dormeria.lib.api.v1.models.ApiSelvaTecPaymentMethodType
import com.dormeria.lib.api.v1.models.ApiStripePaymentMethodType

/**
 * The provider's payment part of the bootstrap as PaymentMethodMapper reads it: the payment service
 * provider with its method types, the ride payment method types and the payment switch.
 */
internal class BootstrapPaymentSettings(private val apiProvider: ApiProvider) : PaymentSettings {

    override val provider: PaymentSettings.PaymentProvider
        get() = when (apiProvider.paymentServiceProvider) {
            ApiProvider.PaymentServiceProvider.STRIPE -> PaymentSettings.PaymentProvider.STRIPE
            ApiProvider.PaymentServiceProvider.SELVATEC -> PaymentSettings.PaymentProvider.SELVATEC
            // A provider of NONE and one the app does not know both map to NONE.
            ApiProvider.PaymentServiceProvider.NONE,
            ApiProvider.PaymentServiceProvider.UNSUPPORTED -> PaymentSettings.PaymentProvider.NONE
        }

    /**
     * A null list stays null. Unsupported types are dropped and duplicates collapse, so [CARD,
     * UNSUPPORTED, CARD] gives {CARD}.
     */
    override val selvaTecTypes: Set<SelvaTecMethodType>?
        get() = apiProvider.selvaTecTypes?.mapNotNullTo(mutableSetOf()) {
            when (it) {
                ApiSelvaTecPaymentMethodType.CARD -> SelvaTecMethodType.CARD
                ApiSelvaTecPaymentMethodType.SEPA_DEBIT -> SelvaTecMethodType.SEPA_DEBIT
                ApiSelvaTecPaymentMethodType.PAYPAL -> SelvaTecMethodType.PAYPAL
                ApiSelvaTecPaymentMethodType.UNSUPPORTED -> null
            }
        }

    /**
     * Same rule as selvaTecTypes: null stays null, and UNSUPPORTED is dropped.
     */
    override val stripeTypes: Set<StripeMethodType>?
        get() = apiProvider.stripeTypes?.mapNotNullTo(mutableSetOf()) {
            when (it) {
                ApiStripePaymentMethodType.CARD -> StripeMethodType.CARD
                ApiStripePaymentMethodType.SEPA_DEBIT -> StripeMethodType.SEPA_DEBIT
                ApiStripePaymentMethodType.UNSUPPORTED -> null
            }
        }

    /**
     * available comes from the lanroDexEnabled flag, not from a payment flag.
     */
    override val payments: PaymentProviderInfo.Settings
        get() = PaymentProviderInfo.Settings(
            enabled = apiProvider.features.paymentEnabled,
            available = apiProvider.features.lanroDexEnabled,
        )

    /**
     * Matched by name, so each ride payment type needs a PaymentMethod of the same name, or
     * valueOf throws IllegalArgumentException.
     */
    override val paymentMethods: List<PaymentMethod>
        get() = apiProvider.ridePaymentMethodTypes.map { PaymentMethod.valueOf(it.name) }
}

/**
 * The bootstrap's payment settings, as the onboarding's payment step reads them.
 */
internal val ApiBootstrapResponse.payload: PaymentSettings
    get() = BootstrapPaymentSettings(provider)
