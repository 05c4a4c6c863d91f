/*
 * This Dagger module builds the MarketingManager and exposes it only as a ConsentManager. It then
 * wraps that manager in an app-start listener and a push listener that forward lifecycle and
 * Firebase events to it. The start, login and logout listeners are also contributed to their
 * multibound handler sets. Firebase token and message actions come from the Application. The
 * module also provides the message-center Tracker, which registers white-label features as a side
 * effect of being created.
 */
package app.core.di

import android.app.Application
import app.environment.Environment
import app.services.FirebaseMessagingHandler
import app.services.FirebaseTokenAction
import app.services.MarketingMessageReceivedAction
import app.services.createCache
import app.services.createFirebaseTokenAction
import app.services.createPrefetcher
import app.tracking.ShowMessageCenterListener
import app.tracking.Tracker
import app.tracking.loadPaypalFlow
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import lifecycle.AppStartHandler
import lifecycle.LoginHandler
import listeners.LogoutHandler
import marketing.KeyedWorker
import marketing.MarketingConfigSource
import marketing.SuspendAction
import marketing.SuspendWorker
import registry.TokenEventListener
import whitelabel.registerWhiteLabelFeature

@Module
class MarketingModule {
    @Provides
    fun provideMarketingManager(
        startMarketingToolAction: SuspendAction,
        getMarketingConfiguration: MarketingConfigSource,
        initializeMarketingAction: KeyedWorker,
        deInitializeMarketingAction: SuspendWorker,
        newFirebaseTokenAction: FirebaseTokenAction,
        firebaseMarketingMessageReceivedAction: MarketingMessageReceivedAction,
        loginListener: MarketingLoginListener,
        logoutListener: MarketingLogoutListener
    ): ConsentManager {
        // Named arguments pair each injected action and listener with its MarketingManager
        // parameter, so reordering the provider's parameters cannot mix up two actions of the same
        // kind.
        val marketingManager = MarketingManager(
            startMarketingToolAction = startMarketingToolAction,
            getMarketingConfiguration = getMarketingConfiguration,
            initializeMarketingAction = initializeMarketingAction,
            deInitializeMarketingAction = deInitializeMarketingAction,
            newFirebaseTokenAction = newFirebaseTokenAction,
            firebaseMarketingMessageReceivedAction = firebaseMarketingMessageReceivedAction,
            loginListener = loginListener,
            logoutListener = logoutListener
        )

        return marketingManager
    }

    /**
     * The app-start listener holds the ConsentManager and calls initialize on it when onAppStart
     * fires.
     */
    @Provides
    fun provideAppStartListener(
        marketingManager: ConsentManager
    ): MarketingAppStartListener = MarketingAppStartListener(marketingManager = marketingManager)

    @Provides
    fun provideLoginListener(): MarketingLoginListener = MarketingLoginListener()

    @Provides
    fun provideLogoutListener(): MarketingLogoutListener = MarketingLogoutListener()

    @Provides
    @IntoSet
    fun bindAppStartListener(
        marketingManagerAppStartListener: MarketingAppStartListener
    ): AppStartHandler = marketingManagerAppStartListener

    /**
     * Builds the action for received marketing messages with createCache, which takes only the
     * Application.
     */
    @Provides
    fun provideFirebaseMarketingMessageReceivedAction(
        application: Application
    ): MarketingMessageReceivedAction = createCache(
        application = application
    )

    @Provides
    fun provideFirebaseMessagingHandler(): FirebaseMessagingHandler = createPrefetcher()

    /**
     * This puts the login listener into the Set<LoginHandler> multibinding, next to any other
     * login handlers.
     */
    @Provides
    @IntoSet
    fun bindLoginListener(
        marketingManagerLoginListener: MarketingLoginListener
    ): LoginHandler = marketingManagerLoginListener

    /**
     * This puts the logout listener into the Set<LogoutHandler> multibinding. Once its action is
     * set, it runs on every logout.
     */
    @Provides
    @IntoSet
    fun bindLogoutListener(
        marketingManagerLogoutListener: MarketingLogoutListener
    ): LogoutHandler = marketingManagerLogoutListener

    @Provides
    fun provideMessageCenter(
        application: Application,
        onShowMessageCenterListener: ShowMessageCenterListener,
        whiteLabelFeatures: Set<@JvmSuppressWildcards WhiteLabelFeature>,
        environment: Environment
    ): Tracker {
        whiteLabelFeatures.forEach { registerWhiteLabelFeature(it) }
        val brandCode = null
        registerWhiteLabelFeature(brandCode)
        // The Tracker is created without a config, from the application, the message-center
        // listener and the environment.
        return loadPaypalFlow(
            application = application,
            listener = onShowMessageCenterListener,
            config = null,
            environment = environment
        )
    }

    /**
     * Each Firebase token and message event goes through this listener to the ConsentManager from
     * provideMarketingManager's binding.
     */
    @Provides
    fun provideMarketingPushListener(
        marketingManager: ConsentManager
    ): TokenEventListener = MarketingPushListener(marketingManager = marketingManager)

    @Provides
    fun provideNewFirebaseTokenAction(
        application: Application
    ): FirebaseTokenAction = createFirebaseTokenAction(application)

}
