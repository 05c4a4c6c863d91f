package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payment part of the bootstrap: the accepted payment method types, the payment service
 * provider and the methods it collects, service credits and personal discounts.
 */
@Serializable
data class PaymentProviderInfo(
    @SerialName("provider")
    val type: ProviderType,
    @SerialName("payment_methods")
    val methods: List<PaymentMethod> = emptyList(),
    @SerialName("selvatec_methods")
    val selvatecMethods: Set<ProviderMethod>? = null,
    @SerialName("stripe_methods")
    val stripeMethods: Set<StripeMethod>? = null,
    @SerialName("service_credits")
    val serviceCreditsConfig: ServiceCredits,
    @SerialName("credit_packages")
    val creditPackages: CreditPackages? = null,
    val settings: Settings,
) : PaymentSettings {
    override val provider: PaymentSettings.PaymentProvider
        get() = PaymentSettings.PaymentProvider.valueOf(type.name)
    override val selvaTecTypes: Set<SelvaTecMethodType>?
        get() = selvatecMethods
    override val stripeTypes: Set<StripeMethodType>?
        get() = stripeMethods
    override val payments: Settings
        get() = settings
    override val paymentMethods: List<PaymentMethod>
        get() = methods

    @Serializable
    enum class ProviderType {
        @SerialName("stripe")
        STRIPE,

        @SerialName("selvatec")
        SELVATEC,

        @SerialName("none")
        NONE
    }

    @Serializable
    data class ServiceCredits(
        @SerialName("enabled")
        val isEnabled: Boolean,
    )

    /**
     * The credit packages on sale.
     */
    @Serializable
    data class CreditPackages(
        val items: List<CreditPackage>? = null,
    ) {
        @Serializable
        data class CreditPackage(
            val cost: Amount,
            val value: Amount,
        )
    }

    /**
     * enabled: the user may pay at all; available: personal discounts are on sale.
     */
    @Serializable
    data class Settings(
        val enabled: Boolean,
        val available: Boolean,
    ) {
        val isEnabled: Boolean
            get() = enabled
    }
}

/**
 * The payment method types the operator accepts.
 */
fun availableMethods(info: PaymentProviderInfo): List<PaymentMethod> = info.methods
