/*
 * Wires the privacy settings screen. A Builder collects four app-wide dependencies and checks that
 * each is set; viewModel then derives services from them, builds the features and hands them,
 * together with an event subject, to UserPrivacyViewModelImpl.
 */
package app.service2

import account.SetUserTrackingAction
import app.account.EmailFlagUpdater
import app.account.EmailSettingUpdater
import app.account.HasProviderNotifications
import app.account.ProfileFlow
import app.bootstrap.SessionProvider
import app.core.di.MarketingFacade
import app.di3.AppGraph
import app.network3.ServiceRegistry
import app.privacy.NewsletterFeature
import app.privacy.PrivacyDataFeature
import app.privacy.ReceiptSetupFeature
import app.privacy.ReceiptSignalFeature
import app.privacy.SetUserReceiptFeature
import app.privacy.UserTrackingPlugin
import app.state.BookingFlow
import app.user.ProviderNotificationsSourceImpl
import consent.PrivacyEvents
import consent.PrivacyState
import io.reactivex.rxjava3.subjects.PublishSubject
import user.privacy.UserPrivacyViewModel
import user.privacy.UserPrivacyViewModelImpl

/**
 * Builds the privacy settings view model from the app's session, services, marketing facade and
 * graph: the settings loader, the receipt, newsletter and tracking switches, the dialog answers and
 * the event forwarding, all on one knot. Written by hand in place of the generated component.
 */
class UserPrivacyComponent private constructor(
    private val sessionProvider: SessionProvider,
    private val serviceRegistry: ServiceRegistry,
    private val marketingFacade: MarketingFacade,
    private val appGraph: AppGraph,
) {

    /** A new view model, with its own event channel and features, on every call. */
    fun viewModel(): UserPrivacyViewModel {
        val service = serviceRegistry.getService()
        // ServiceModule wraps the base service here. The receipt, newsletter and tracking features
        // all write through this one wrapped instance, while the provider notifications check in
        // the settings loader uses the unwrapped service.
        val userUpdateService = ServiceModule().createService(service)
        // Both ReceiptSignalFeature and the view model receive this same subject, so it is the one
        // PrivacyEvents channel between them.
        val signaler = PublishSubject.create<PrivacyEvents>()
        val settings = ProfileFlow(
            appGraph.getNotifications(),
            sessionProvider.getSessionRepository(),
            marketingFacade.booleanSupplier,
            HasProviderNotifications(ProviderNotificationsSourceImpl(service)),
        )
        // setOf keeps insertion order, so anything that iterates the set sees the features in the
        // order listed.
        val features: Set<BookingFlow<PrivacyState>> = setOf(
            PrivacyDataFeature(settings),
            SetUserReceiptFeature(EmailFlagUpdater(userUpdateService)),
            NewsletterFeature(EmailSettingUpdater(userUpdateService)),
            UserTrackingPlugin(SetUserTrackingAction(userUpdateService)),
            ReceiptSetupFeature(),
            ReceiptSignalFeature(signaler),
        )
        return UserPrivacyViewModelImpl(signaler, features)
    }

    /**
     * The constructor is internal, so code outside the module gets a Builder only through
     * builder().
     */
    class Builder internal constructor() {
        private var sessionProvider: SessionProvider? = null
        private var serviceRegistry: ServiceRegistry? = null
        private var marketingFacade: MarketingFacade? = null
        private var appGraph: AppGraph? = null

        fun sessionProvider(sessionProvider: SessionProvider) = apply { this.sessionProvider = sessionProvider }

        fun serviceRegistry(serviceRegistry: ServiceRegistry) = apply { this.serviceRegistry = serviceRegistry }

        fun marketingFacade(marketingFacade: MarketingFacade) = apply { this.marketingFacade = marketingFacade }

        fun appGraph(appGraph: AppGraph) = apply { this.appGraph = appGraph }

        /**
         * build throws IllegalStateException for the first unset dependency, checked in the listed
         * order.
         */
        fun build(): UserPrivacyComponent = UserPrivacyComponent(
            checkNotNull(sessionProvider) { "sessionProvider must be set" },
            checkNotNull(serviceRegistry) { "serviceRegistry must be set" },
            checkNotNull(marketingFacade) { "marketingFacade must be set" },
            checkNotNull(appGraph) { "appGraph must be set" },
        )
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
