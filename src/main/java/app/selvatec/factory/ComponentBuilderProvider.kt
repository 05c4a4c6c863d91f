/*
 * Assembles the SelvaTec account and add-payment view models. A Builder collects four
 * dependencies, build checks that each one is set, and the resulting Component creates the
 * ManageSelvaTecAccountViewModel factory and the add-payment view model from them on request.
 */
package app.selvatec.factory

import app.format.TimeComponent
import app.network3.ServiceRegistry
import app.onboarding.CountryListAction
import app.onboarding.InitialDataLoader
import app.onboarding.SelvaTecFormSubmitter
import app.onboarding.SelvaTecUrlLoader
import app.payment6.AppComponent
import app.payments.RefreshPaymentMethods
import app.selvatec.AddSelvaTecPaymentMethodViewModel
import app.selvatec.SelvaTecAddPaymentViewModel
import app.user.FetchUserAction
import java.util.Locale
import payment.selvatec.account.ManageSelvaTecAccountViewModel

/**
 * Builds the SelvaTec account component from the shared singletons the view model factories pass.
 */
object ComponentBuilderProvider {

    fun builder(): Builder = Builder()

    class Builder {
        private var appComponent: AppComponent? = null
        private var locale: Locale? = null
        private var serviceRegistry: ServiceRegistry? = null
        private var timeComponent: TimeComponent? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        // appConfig stores the Locale that manageSelvaTecAccountViewModelFactory passes on;
        // building without it fails with "appConfig missing".
        fun appConfig(locale: Locale) = apply { this.locale = locale }

        fun serviceRegistry(serviceRegistry: ServiceRegistry) = apply { this.serviceRegistry = serviceRegistry }

        fun timeComponent(timeComponent: TimeComponent) = apply { this.timeComponent = timeComponent }

        // A missing dependency makes build throw IllegalStateException from checkNotNull, naming
        // the first unset one in the listed order; setters can be called in any order and
        // repeated, and the last value wins.
        fun build(): Component = Component(
            checkNotNull(appComponent) { "appComponent missing" },
            checkNotNull(locale) { "appConfig missing" },
            checkNotNull(serviceRegistry) { "serviceRegistry missing" },
            checkNotNull(timeComponent) { "timeComponent missing" },
        )
    }

    class Component(
        private val appComponent: AppComponent,
        private val locale: Locale,
        private val serviceRegistry: ServiceRegistry,
        private val timeComponent: TimeComponent,
    ) {
        /**
         * Each call builds a new factory with fresh loader and submitter objects, and getService()
         * is called once for the user fetch and once for the submitter.
         */
        internal fun manageSelvaTecAccountViewModelFactory() = ManageSelvaTecAccountViewModel.Factory(
            InitialDataLoader(CountryListAction(), FetchUserAction(serviceRegistry.getService())),
            SelvaTecFormSubmitter(serviceRegistry.getService()),
            timeComponent.getTimeFormatter(),
            locale,
        )

        /**
         * Each call returns a new view model, whose refresh action reads the payment method
         * repository from appComponent.
         */
        internal fun addSelvaTecPaymentMethodViewModel(): AddSelvaTecPaymentMethodViewModel = SelvaTecAddPaymentViewModel(
            SelvaTecUrlLoader(serviceRegistry.getService()),
            RefreshPaymentMethods(appComponent.paymentMethodRepository()),
        )
    }
}
