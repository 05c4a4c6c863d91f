/*
 * Assembles a PinCodeViewModel from the app-wide holders and the screen's PhoneNumberArgument. The
 * Builder collects the nine dependencies, and build() checks that each one is set. viewModel()
 * then wires them: one service from the registry is shared by the authentication request, the
 * new-user authentication action and the phone number update, and the selector decides which of
 * the two authentication actions the view model gets. Code requests and captcha answers come from
 * the DriverData holder, the support email lookup comes from the ComponentProvider, and the
 * countdown comes from a new DefaultFlowFactory.
 */
package app.pincode

import account.AuthActionSelector
import account.DefaultFlowFactory
import account.DefaultNewUserAuthenticationAction
import account.RequestUserAuthentication
import account.UpdatePhoneNumber
import app.bootstrap.SessionProvider
import app.component.ComponentProvider
import app.config2.AppConfig
import app.di6.AppComponent
import app.network3.ServiceRegistry
import auth.UserAuthRepositoryProvider
import di.DriverData

/**
 * Builds the pin code view model from the app's holders and the screen's arguments; get a Builder
 * from builderGenerated(). Every setter is required.
 */
internal class PinCodeComponent private constructor(
    private val appConfig: AppConfig,
    private val userAuthRepositoryProvider: UserAuthRepositoryProvider,
    private val appComponent: AppComponent,
    private val sessionProvider: SessionProvider,
    private val authActionSelector: AuthActionSelector,
    private val phoneNumberArgument: PhoneNumberArgument,
    private val appComponentFactory: DriverData,
    private val serviceRegistry: ServiceRegistry,
    private val serviceModule: ComponentProvider,
) {

    /**
     * Each call builds a new view model; the authentication action is the one the usage selects.
     */
    fun viewModel(): PinCodeViewModel {
        // The service is fetched once per view model and passed to every action built below, so
        // all of them use the same instance.
        val service = serviceRegistry.getService()
        // A single RequestUserAuthentication is shared by both candidate actions, so whichever one
        // the selector returns works against the same session repository.
        val requestUserAuthentication = RequestUserAuthentication(service, sessionProvider.getSessionRepository())
        // The phone number is taken straight from the screen argument, not read back from any
        // holder.
        return PinCodeViewModel(
            phoneNumber = phoneNumberArgument.phoneNumber,
            authenticateAction = authActionSelector.selectAction(
                DefaultNewUserAuthenticationAction(
                    service,
                    userAuthRepositoryProvider.getUserAuthRepository(),
                    requestUserAuthentication,
                    appComponent.updateNotifier,
                ),
                UpdatePhoneNumber(service, requestUserAuthentication),
            ),
            getSupportEmailAddressAction = serviceModule.getComponent(),
            requestCodeAction = appComponentFactory.phoneVerifier,
            sendCaptchaSolutionAction = appComponentFactory.challengeRepository,
            countdownAction = DefaultFlowFactory(),
        )
    }

    /**
     * Holds the dependencies until build(). Each setter returns the builder, so calls can be
     * chained, and calling the same setter again replaces the earlier value.
     */
    class Builder internal constructor() {
        private var appConfig: AppConfig? = null
        private var userAuthRepositoryProvider: UserAuthRepositoryProvider? = null
        private var appComponent: AppComponent? = null
        private var sessionProvider: SessionProvider? = null
        private var authActionSelector: AuthActionSelector? = null
        private var phoneNumberArgument: PhoneNumberArgument? = null
        private var appComponentFactory: DriverData? = null
        private var serviceRegistry: ServiceRegistry? = null
        private var serviceModule: ComponentProvider? = null

        fun appConfig(value: AppConfig) = apply { appConfig = value }
        fun userAuthRepositoryProvider(value: UserAuthRepositoryProvider) = apply { userAuthRepositoryProvider = value }
        fun appComponent(value: AppComponent) = apply { appComponent = value }
        fun sessionProvider(value: SessionProvider) = apply { sessionProvider = value }
        fun authActionSelector(value: AuthActionSelector) = apply { authActionSelector = value }
        fun phoneNumberArgument(value: PhoneNumberArgument) = apply { phoneNumberArgument = value }
        fun appComponentFactory(value: DriverData) = apply { appComponentFactory = value }
        fun serviceRegistry(value: ServiceRegistry) = apply { serviceRegistry = value }
        fun serviceModule(value: ComponentProvider) = apply { serviceModule = value }

        /**
         * Any setter left uncalled makes this throw IllegalArgumentException with a message naming
         * the missing type. The checks run in parameter order, so only the first missing value is
         * reported.
         */
        fun build() = PinCodeComponent(
            requireNotNull(appConfig) { "AppConfig must be set" },
            requireNotNull(userAuthRepositoryProvider) { "UserAuthRepositoryProvider must be set" },
            requireNotNull(appComponent) { "AppComponent must be set" },
            requireNotNull(sessionProvider) { "SessionProvider must be set" },
            requireNotNull(authActionSelector) { "AuthActionSelector must be set" },
            requireNotNull(phoneNumberArgument) { "PhoneNumberArgument must be set" },
            requireNotNull(appComponentFactory) { "DriverData must be set" },
            requireNotNull(serviceRegistry) { "ServiceRegistry must be set" },
            requireNotNull(serviceModule) { "ComponentProvider must be set" },
        )
    }

    companion object {
        /**
         * Each call returns a new, empty Builder.
         */
        fun builderGenerated() = Builder()
    }
}
