/*
 * Builds the buy-credits view model by hand. The Builder collects the session and the payment
 * component, build checks that both were set, and viewModel then makes a CreditsViewModel. That
 * view model gets a credit option source over the session repository, the money formatter, and a
 * package purchase over a PaypalPurchaseHandler and a service from the shared ServiceRegistry.
 */
package app.credits

import app.bootstrap.SessionProvider
import app.network3.ServiceRegistry
import app.payment6.AppComponent
import app.payment6.CreditPackagePurchase
import app.payment6.PaypalPurchaseHandler
import bootstrap2.BootstrapCreditOptionsSource

/**
 * Builds the buy-credits view model from the session and the payment component (hand-written in
 * place of the Dagger component the factory names).
 */
internal class ViewModelComponent private constructor(
    private val session: SessionProvider,
    private val appComponent: AppComponent
) {

    /**
     * Each call builds new collaborators and a new view model; nothing is cached between calls.
     */
    fun viewModel(): BuyCreditsViewModel = CreditsViewModel(
        BootstrapCreditOptionsSource(session.getSessionRepository()),
        appComponent.formatMoneyAction(),
        CreditPackagePurchase(
            PaypalPurchaseHandler(appComponent.getPaypalSecureElementAction()),
            ServiceRegistry.instance.getService()
        )
    )

    class Builder {
        private var session: SessionProvider? = null
        private var appComponent: AppComponent? = null

        // Returns the builder itself so setters can be chained in any order.
        fun setSession(session: SessionProvider) = apply { this.session = session }

        fun setAppComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        // Throws IllegalStateException with the given message if either setter was skipped.
        fun build(): ViewModelComponent = ViewModelComponent(
            checkNotNull(session) { "session must be set" },
            checkNotNull(appComponent) { "appComponent must be set" }
        )
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
