/*
 * Builds the help screen's view model from three providers gathered by a Builder. builder()
 * returns an empty Builder, each setter stores its argument and returns the same Builder, and
 * build() passes them to the private constructor. viewModel() wires the session repository and the
 * selected-product action into a HelpDataSource, wraps it in a knot and gives that knot to a
 * BaseHelpViewModel.
 */
package help

import app.bootstrap.SessionProvider
import app.network3.ServiceRegistry
import app.products.ProductsProvider

/**
 * Builds the help screen's view model: its knot loads the help data from the session's bootstrap
 * and the selected product.
 */
internal class HelpComponent private constructor(
    private val sessionProvider: SessionProvider,
    private val serviceRegistry: ServiceRegistry,
    private val productsProvider: ProductsProvider
) {

    /**
     * Every call creates a new data source, knot and view model. The view model disposes its knot
     * in onCleared.
     */
    fun viewModel(): BaseHelpViewModel = BaseHelpViewModel(
        createHelpKnot(
            HelpDataSource(
                sessionProvider.getSessionRepository(),
                productsProvider.getSelectedProductAction()
            )
        )
    )

    class Builder {
        private var sessionProvider: SessionProvider? = null
        private var serviceRegistry: ServiceRegistry? = null
        private var productsProvider: ProductsProvider? = null

        fun sessionProvider(sessionProvider: SessionProvider) = apply { this.sessionProvider = sessionProvider }

        fun serviceRegistry(serviceRegistry: ServiceRegistry) = apply { this.serviceRegistry = serviceRegistry }

        fun productsProvider(productsProvider: ProductsProvider) = apply { this.productsProvider = productsProvider }

        // requireNotNull throws IllegalArgumentException naming the first missing provider,
        // checked in the order session, registry, products.
        fun build() = HelpComponent(
            requireNotNull(sessionProvider) { "sessionProvider must be set" },
            requireNotNull(serviceRegistry) { "serviceRegistry must be set" },
            requireNotNull(productsProvider) { "productsProvider must be set" }
        )
    }

    companion object {
        /**
         * Lets Java callers write HelpComponent.builder() without going through Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
