/*
 * Builds the new terms dialog's view model by hand. The Builder collects the service registry, the
 * app graph and the user component, and build() rejects any that is unset. viewModel() asks the
 * registry for the service once and gives that same service to both the fetcher and the syncer.
 * Each call makes a new view model.
 */
package clientinfo

import app.di3.AppGraph
import app.network3.ServiceRegistry
import app.user.PrivacyScreenViewModel
import app.user.UserFlagsSyncer

/**
 * Builds the new terms dialog's view model from the passenger service, the stored profile and the
 * user component's profile action.
 */
class DaggerNewTermsComponent private constructor(
    private val registry: ServiceRegistry,
    private val appGraph: AppGraph,
    private val appComponent: PrivacyScreenViewModel,
) {

    fun viewModel(): ViewModelContract {
        val service = registry.getService()
        return NewTermsViewModel(
            ClientInfoFetcher(service),
            UserFlagsSyncer(service, appGraph.getNotifications(), appComponent.getUserProfileAction()),
        )
    }

    class Builder {
        private var registry: ServiceRegistry? = null
        private var appGraph: AppGraph? = null
        private var appComponent: PrivacyScreenViewModel? = null

        fun registry(registry: ServiceRegistry) = apply { this.registry = registry }

        /**
         * The app graph is set through the method named secondaryFlow; viewModel() takes the
         * syncer's notifications from it.
         */
        fun secondaryFlow(appGraph: AppGraph) = apply { this.appGraph = appGraph }

        fun appComponent(appComponent: PrivacyScreenViewModel) = apply { this.appComponent = appComponent }

        /**
         * Checks registry, app graph, then user component. The first unset one throws
         * IllegalArgumentException with its message.
         */
        fun build() = DaggerNewTermsComponent(
            requireNotNull(registry) { "registry must be set" },
            requireNotNull(appGraph) { "appGraph must be set" },
            requireNotNull(appComponent) { "appComponent must be set" },
        )
    }

    companion object {
        fun builder() = Builder()
    }
}
