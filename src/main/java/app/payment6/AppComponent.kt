package app.payment6

import app.payment.PaymentMethodRepository

/**
 * Each accessor hands out one payment dependency. The implementation decides whether calls return
 * shared or new objects.
 */
interface AppComponent {

    /**
     * Reading instance before it is assigned throws UninitializedPropertyAccessException.
     */
    companion object {
        // Must be assigned before it is first read.
        lateinit var instance: AppComponent

        fun get(): AppComponent = instance

        /** The holder the view model factories read the installed component through. */
        val DEFAULT = Default
    }

    /**
     * Reads [instance] on each call, so it must be assigned before the first read.
     */
    object Default {
        val instance: AppComponent get() = AppComponent.instance

        val bootstrapChecker: AppComponent get() = instance

        val paymentSetupLoader: PaymentSetupLoader get() = instance.paymentSetupLoader()

        fun get(): AppComponent = instance

        @JvmName("bootstrapCheckerOf")
        fun getBootstrapChecker(): AppComponent = instance
    }

    fun checkoutConfigProvider2(): CheckoutConfigProvider2

    fun repositoryRefresher(): RepositoryRefresher

    fun tokenizer(): Tokenizer

    fun paymentMethodRepository(): PaymentMethodRepository

    fun paymentSetupLoader(): PaymentSetupLoader

    fun paypalSdk(): PaypalSdk

    fun transactionScreenViewModelBinding(): TransactionScreenViewModelBinding

    fun findPreferredPaymentMethodAction(): FindPreferredPaymentMethodAction

    fun selectPaymentMethod(): SelectPaymentMethod

    fun ensureSetupPaymentMethodUseCase(): EnsureSetupPaymentMethodUseCase

    fun createPaypalClientTokenAction(): CreatePaypalClientTokenAction

    fun marketNameProvider(): MarketNameProvider

    /**
     * Returns the checker that reports, as a Single, whether a payment method type is supported.
     */
    fun paymentMethodTypeSupportDeterminer(): BootstrapRepositoryTypeChecker

    fun offlineDependencies(): OfflineDependencies

    fun tipProcessor(): TipProcessor

    fun paymentMethodTypeMappedProductsProvider(): PaymentMethodTypeMappedProductsProvider

    fun addPaymentMethodCallback(): AddPaymentMethodCallback

    fun addStripePaymentMethodAction(): AddStripePaymentMethodAction

    fun getPaypalSecureElementAction(): GetPaypalSecureElementAction

    fun remoteSettings(): RemoteSettings

    fun paymentAnalytics(): PaymentAnalytics

    fun bootstrapProvider(): BootstrapProvider

    fun accountCache(): AccountCache

    fun getPaymentMethodTypesAction(): GetPaymentMethodTypesAction

    fun repositoryLookup(): RepositoryLookup

    fun transactionScreenBuilder(): TransactionScreenBuilder

    fun paymentMethodExtractor(): PaymentMethodExtractor

    fun paymentMethodsAction(): GetPaymentMethodsAction

    fun formatMoneyAction(): FormatMoneyAction

    /** The money formatter, under the name the hand-written components read it by. */
    fun getNetworkClient(): FormatMoneyAction = formatMoneyAction()

    /** The members the tickets component (app.ticketing2.TicketComponent) reads. */
    fun getBootstrapChecker(): StreamSupplier = DiscountStreamProvider(paymentMethodRepository())

    fun getPreferredMethodFinder(): FindPreferredPaymentMethodAction = findPreferredPaymentMethodAction()

    fun getPaymentOptions(): ContentRenderer = PaymentMethodLabelFormatter()

    /** Renews a ticketing voucher. */
    fun getCardState(): TicketItem2

    /** The members the registration component (registration.RegistrationComponent) reads. */
    fun getPaymentMethodsAction(): GetPaymentMethodsAction = paymentMethodsAction()

    /** Stores the payment method the user picked as the preferred one. */
    fun getRefreshState(): SavePreferredPaymentMethodAction

    /** Where adding a payment method of a type leads. */
    fun getSelectionState(): PaymentMethodHandler
}
