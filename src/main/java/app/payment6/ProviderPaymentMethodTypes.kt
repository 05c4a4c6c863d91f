package app.payment6

import app.balance.PaymentMethod.PaymentMethodType
import app.balance.ProductType
import com.dormeria.lib.api.v1.models.ApiBootstrapResponse
import com.dormeria.lib.api.v1.models.ApiPaymentMethodType
import com.dormeria.lib.api.v1.models.ApiProvider
import com.dormeria.lib.api.v1.models.ApiSelvaTecPaymentMethodType
import com.dormeria.lib.api.v1.models.ApiStripePaymentMethodType

/** The bootstrap loader ([BootstrapPaymentMethodsLoader]) is the payment method types action. */
typealias LoadProductsAction = ProductSource

/**
 * One payment method type the provider accepts for a product type. The provider's payment service
 * (Stripe or SelvaTec) decides which card, SEPA or PayPal methods a service-provided type stands for.
 */
class ProviderPaymentMethodType(private val provider: ApiProvider, private val type: ApiPaymentMethodType) {

    fun getPaymentMethods(): Set<PaymentMethodType> = when (type) {
        ApiPaymentMethodType.CASH -> setOf(PaymentMethodType.CASH)
        ApiPaymentMethodType.SERVICE_CREDITS -> setOf(PaymentMethodType.SERVICE_CREDITS)
        ApiPaymentMethodType.POS_PAYMENT -> setOf(PaymentMethodType.IN_VEHICLE)
        ApiPaymentMethodType.PSP_PROVIDED -> when (provider.paymentServiceProvider) {
            ApiProvider.PaymentServiceProvider.STRIPE -> stripeMethods()
            ApiProvider.PaymentServiceProvider.SELVATEC -> selvaTecMethods()
            else -> emptySet()
        }
        ApiPaymentMethodType.STRIPE -> stripeMethods()
        ApiPaymentMethodType.SELVATEC -> selvaTecMethods()
        ApiPaymentMethodType.PUBLIC_TRANSPORT_TICKET, ApiPaymentMethodType.UNSUPPORTED -> emptySet()
    }

    private fun stripeMethods(): Set<PaymentMethodType> = provider.stripeTypes.orEmpty().mapNotNullTo(mutableSetOf()) {
        when (it) {
            ApiStripePaymentMethodType.CARD -> PaymentMethodType.CARD
            ApiStripePaymentMethodType.SEPA_DEBIT -> PaymentMethodType.SEPA_DEBIT
            ApiStripePaymentMethodType.UNSUPPORTED -> null
        }
    }

    private fun selvaTecMethods(): Set<PaymentMethodType> = provider.selvaTecTypes.orEmpty().mapNotNullTo(mutableSetOf()) {
        when (it) {
            ApiSelvaTecPaymentMethodType.CARD -> PaymentMethodType.CARD
            ApiSelvaTecPaymentMethodType.SEPA_DEBIT -> PaymentMethodType.SEPA_DEBIT
            ApiSelvaTecPaymentMethodType.PAYPAL -> PaymentMethodType.PAYPAL
            ApiSelvaTecPaymentMethodType.UNSUPPORTED -> null
        }
    }
}

/** The payment method types the provider lists for a product type; failed payments are ride payments. */
fun ApiProvider.getProducts(productType: ProductType): List<ProviderPaymentMethodType> = when (productType) {
    ProductType.RIDE, ProductType.FAILED_PAYMENTS -> ridePaymentMethodTypes
    ProductType.TIP -> tipPaymentMethodTypes
    ProductType.SERVICE_CREDITS -> serviceCreditPaymentMethodTypes
    ProductType.PERSONAL_DISCOUNT -> personalDiscountPaymentMethodTypes
    ProductType.TICKETING_PRODUCT -> ticketingPaymentMethodTypes
}.map { ProviderPaymentMethodType(this, it) }

/** True when the provider accepts the payment method type for any of its product types. */
fun ApiBootstrapResponse.supportsPaymentMethodType(paymentMethodType: PaymentMethodType): Boolean =
    ProductType.entries.any { productType ->
        provider.getProducts(productType).any { paymentMethodType in it.getPaymentMethods() }
    }
