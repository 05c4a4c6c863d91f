/*
 * Assembles the navigation's deep-link handling from four providers. The builder collects them
 * through chained setters, and build() checks each one and hands them to the private
 * ApiClientImpl. Every read of deepLinkHandler then builds a fresh DeepLinkHandler from the
 * current environment and session repository.
 */
package deeplink

import app.bootstrap.SessionProvider
import app.core2.ResourcesProvider
import app.deeplink.DeepLinkHandlerFactory
import app.deeplink.DeepLinkHandlerProvider
import app.environment.EnvironmentProvider
import app.format.TimeComponent
import app.payment.recovery.PaymentRecoveryHandlerFactory
import app.promocode.PromoCodeHandlerFactory
import app.ride.RideIdExtractor

/**
 * Builds an [ApiClient] from the four holders; every setter has to be called before build().
 */
class ApiClientBuilder private constructor() {

    /**
     * All null until their setter runs. build() checks them in argument order and throws
     * IllegalStateException for the first still null, so calling build() without timeComponent()
     * fails with "TimeComponent must be set".
     */
    private var resourcesProvider: ResourcesProvider? = null
    private var environmentProvider: EnvironmentProvider? = null
    private var sessionProvider: SessionProvider? = null
    private var timeComponent: TimeComponent? = null

    /**
     * Each setter returns this builder via apply, so calls chain in any order, and calling one
     * twice keeps the last value.
     */
    fun resourcesProvider(resourcesProvider: ResourcesProvider) = apply { this.resourcesProvider = resourcesProvider }

    fun environmentProvider(environmentProvider: EnvironmentProvider) = apply { this.environmentProvider = environmentProvider }

    fun sessionProvider(sessionProvider: SessionProvider) = apply { this.sessionProvider = sessionProvider }

    fun timeComponent(timeComponent: TimeComponent) = apply { this.timeComponent = timeComponent }

    fun build(): ApiClient = ApiClientImpl(
        checkNotNull(resourcesProvider) { "ResourcesProvider must be set" },
        checkNotNull(environmentProvider) { "EnvironmentProvider must be set" },
        checkNotNull(sessionProvider) { "SessionProvider must be set" },
        checkNotNull(timeComponent) { "TimeComponent must be set" },
    )

    companion object {
        // The only way to get a builder, since the constructor is private; each call starts with
        // all four unset.
        fun newBuilder() = ApiClientBuilder()
    }

    private class ApiClientImpl(
        private val resourcesProvider: ResourcesProvider,
        private val environmentProvider: EnvironmentProvider,
        private val sessionProvider: SessionProvider,
        private val timeComponent: TimeComponent,
    ) : ApiClient {

        /**
         * A new handler per read. Its parsers are asked in this order: create-ride links, the
         * app's own scheme, payment recovery links, promo code links, the ride of a tapped
         * notification.
         */
        override val deepLinkHandler: RecoveryHandler
            get() {
                // Read on each access of deepLinkHandler rather than captured at build time.
                val environment = environmentProvider.environment
                val bootstrapRepository = sessionProvider.getSessionRepository()
                // linkedSetOf keeps insertion order, which is the parser order the property
                // comment gives. The same session repository goes to the create-ride parser and to
                // DeepLinkHandler itself.
                return DeepLinkHandler(
                    linkedSetOf(
                        DeepLinkHandlerFactory().createHandler(environment, bootstrapRepository, timeComponent.getDateProvider()),
                        DeepLinkHandlerProvider().createHandler(resourcesProvider.resources),
                        PaymentRecoveryHandlerFactory().createHandler(environment),
                        PromoCodeHandlerFactory().createHandler(environment),
                        RideIdExtractor(),
                    ),
                    bootstrapRepository,
                )
            }
    }
}
