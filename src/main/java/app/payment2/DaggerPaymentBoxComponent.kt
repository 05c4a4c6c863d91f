/*
 * Builds a PaymentBox the way a generated component would. Builder collects the AppComponent and
 * the PaymentBoxBuilder, build() checks that both are set, and create() hands the builder the
 * app's payment repository and actions.
 */
package app.payment2

import app.payment6.AppComponent
import app.payment6.DiscountStreamProvider
import app.payment6.PaymentMethodLabelFormatter

/**
 * Builds the payment box from the application's payment objects and the purchase's builder.
 */
class DaggerPaymentBoxComponent private constructor(
    private val appComponent: AppComponent,
    private val paymentBoxBuilder: PaymentBoxBuilder,
) : PaymentBoxComponent {

    /**
     * Each call makes a new DiscountStreamProvider and PaymentMethodLabelFormatter, so two boxes
     * share no provider or formatter.
     */
    override fun create(): PaymentBox = paymentBoxBuilder.build(
        DiscountStreamProvider(appComponent.paymentMethodRepository()),
        appComponent.findPreferredPaymentMethodAction(),
        appComponent.getPaymentMethodTypesAction(),
        PaymentMethodLabelFormatter()
    )

    class Builder {
        private var appComponent: AppComponent? = null
        private var paymentBoxBuilder: PaymentBoxBuilder? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun paymentBoxBuilder(paymentBoxBuilder: PaymentBoxBuilder) = apply { this.paymentBoxBuilder = paymentBoxBuilder }

        // Throws IllegalArgumentException with the given message if either setter was never
        // called.
        fun build() = DaggerPaymentBoxComponent(
            requireNotNull(appComponent) { "appComponent must be set" },
            requireNotNull(paymentBoxBuilder) { "paymentBoxBuilder must be set" }
        )
    }

    companion object {
        /**
         * Lets Java call DaggerPaymentBoxComponent.builder() without going through Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
