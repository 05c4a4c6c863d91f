/*
 * Collects four dependencies through chained setters and turns them into a DriverData whose parts
 * are made on demand. create() is the only way to get a builder, because the constructor is
 * private. Each setter stores its argument and returns the same builder, so calls chain in any
 * order. build() hands the stored references and a new ModuleProvider to the private component,
 * which keeps them and builds a new repository or verifier on every property read.
 */
package di

import app.config2.AppConfig
import app.core2.ContextProvider
import app.environment.EnvironmentProvider
import app.network3.ServiceRegistry
import phone.verification.CaptchaRepository
import phone.verification.ChallengeRepository
import phone.verification.ChallengeSolver
import phone.verification.PhoneVerificationService
import phone.verification.PhoneVerifier

/**
 * Builds the phone verification parts from four holders; every setter has to be called before
 * build().
 */
internal class AppComponentBuilder private constructor() {

    private var context: ContextProvider? = null
    private var config: AppConfig? = null
    private var serviceRegistry: ServiceRegistry? = null
    private var environment: EnvironmentProvider? = null

    fun context(context: ContextProvider) = apply { this.context = context }

    fun config(config: AppConfig) = apply { this.config = config }

    fun serviceRegistry(serviceRegistry: ServiceRegistry) = apply { this.serviceRegistry = serviceRegistry }

    fun environment(environment: EnvironmentProvider) = apply { this.environment = environment }

    /**
     * checkNotNull throws IllegalStateException with the message of the first unset dependency,
     * checked in the order context, config, registry, environment.
     */
    fun build(): DriverData = PhoneVerificationComponent(
        checkNotNull(context) { "ContextProvider must be set" },
        checkNotNull(config) { "AppConfig must be set" },
        checkNotNull(serviceRegistry) { "ServiceRegistry must be set" },
        checkNotNull(environment) { "EnvironmentProvider must be set" },
        ModuleProvider(),
    )

    companion object {
        fun create() = AppComponentBuilder()
    }

    /**
     * Each read builds its part anew over the registry's current PassengerService.
     */
    private class PhoneVerificationComponent(
        private val context: ContextProvider,
        private val config: AppConfig,
        private val serviceRegistry: ServiceRegistry,
        private val environment: EnvironmentProvider,
        private val moduleProvider: ModuleProvider,
    ) : DriverData {

        /**
         * There is no caching: every read makes a new CaptchaRepository over whatever service the
         * registry returns at that moment.
         */
        override val challengeRepository: ChallengeRepository
            get() = CaptchaRepository(serviceRegistry.getService())

        /**
         * The number is formatted for the country of the app's locale before it is sent.
         */
        override val phoneVerifier: PhoneVerifier
            get() {
                // The service is fetched once and passed to both the verifier and its
                // ChallengeSolver, so the two use the same instance for this read.
                val service = serviceRegistry.getService()
                return PhoneVerificationService(
                    service,
                    moduleProvider.transformer(),
                    moduleProvider.countryIsoResolver(context.context, config.locale),
                    ChallengeSolver(service, environment.environment),
                )
            }
    }
}
