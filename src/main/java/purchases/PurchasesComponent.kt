/*
 * Collects four dependencies through Builder, then wires them into the purchases view model.
 * build() checks them in the order app, time, payment and change provider, and throws
 * IllegalArgumentException naming the first one left unset. Callers must call builder(), set all
 * four values in any order, then call build() before reading viewModel. viewModel is a getter, so
 * every read constructs a new PurchasesViewModel with a new PurchaseStore and new fetchers.
 */
package purchases

import app.format.TimeComponent
import app.net.AppComponent
import app.payment6.PaymentMethodLabelFormatter
import app.purchases.PurchaseStore
import payment.PaymentComponent
import purchase.ClaimablePurchaseFetcher
import purchase.FailedPurchaseFetcher
import purchase.PurchaseDetailsLoader
import purchase.PaypalSecureElementFetcher
import purchases2.PurchaseChangeProvider

/**
 * Builds the purchases screen's view model from the application's network, time and payment
 * objects and the purchase change source.
 */
class PurchasesComponent private constructor(
    private val appComponent: AppComponent,
    private val timeComponent: TimeComponent,
    private val paymentComponent: PaymentComponent,
    private val purchaseChangeProvider: PurchaseChangeProvider,
) {

    /**
     * accountApi feeds three objects (the claimable fetcher, the failed fetcher and the PayPal
     * secure element fetcher), while the change provider's changeSource feeds only the details
     * loader.
     */
    val viewModel: PurchasesViewModel
        get() = PurchasesViewModel(
            PurchaseStore(
                ClaimablePurchaseFetcher(appComponent.accountApi),
                FailedPurchaseFetcher(appComponent.accountApi),
                PurchaseDetailsLoader(purchaseChangeProvider.changeSource),
            ),
            PaypalSecureElementFetcher(appComponent.accountApi, paymentComponent.getPaypalSecureElementAction()),
            paymentComponent.formatMoneyAction(),
            PaymentMethodLabelFormatter(),
            timeComponent.getTimeFormatter(),
            timeComponent.getTimeProvider(),
        )

    /**
     * Each setter returns the builder through apply, so calls can be chained; setting a value
     * twice keeps the last one.
     */
    class Builder {
        private var appComponent: AppComponent? = null
        private var timeComponent: TimeComponent? = null
        private var paymentComponent: PaymentComponent? = null
        private var purchaseChangeProvider: PurchaseChangeProvider? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun timeComponent(timeComponent: TimeComponent) = apply { this.timeComponent = timeComponent }

        fun paymentComponent(paymentComponent: PaymentComponent) = apply { this.paymentComponent = paymentComponent }

        fun purchaseChangeProvider(purchaseChangeProvider: PurchaseChangeProvider) =
            apply { this.purchaseChangeProvider = purchaseChangeProvider }

        fun build() = PurchasesComponent(
            requireNotNull(appComponent) { "appComponent must be set" },
            requireNotNull(timeComponent) { "timeComponent must be set" },
            requireNotNull(paymentComponent) { "paymentComponent must be set" },
            requireNotNull(purchaseChangeProvider) { "purchaseChangeProvider must be set" },
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers write PurchasesComponent.builder() without going through
         * Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
