/*
 * Provides the app-wide component as AppComponent2, exposing coreModule as the add-card screen's
 * view model and featureModule as the payment view model, with the companion assembling it from
 * the global context, Stripe config, session, service registry, payment component and app graph
 * singletons.
 */
package app.di

import app.addcard.BaseScreenViewModel
import app.bootstrap.SessionProvider
import app.core2.ContextProvider
import app.di3.AppGraph
import app.network3.ServiceRegistry
import app.payment.PaymentComponent
import app.bootstrap2.PaymentViewModel
import app.stripe.setup.StripeConfig

interface AppComponent2 {
    val coreModule: BaseScreenViewModel
    val featureModule: PaymentViewModel

    /** The add-card screen's view model, as its factory asks for it. */
    fun screenViewModel(): BaseScreenViewModel = coreModule

    companion object {
        /**
         * A getter with no backing field, so each read of factory runs the builder again and
         * returns a newly built component.
         */
        val factory: AppComponent2
            get() = AppComponent.builder()
                .contextProvider(ContextProvider.get())
                .stripeConfig(StripeConfig.get())
                .sessionProvider(SessionProvider.get())
                .serviceRegistry(ServiceRegistry.get())
                .paymentComponent(PaymentComponent.get())
                .appGraph(AppGraph.get())
                .build()
    }
}
