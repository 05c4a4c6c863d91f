/*
 * Builds the app's long-lived objects by hand and hands them to the screens through global
 * holders. Constructing the graph runs only the eager fields: the environment, context, resources,
 * logChannel and the module objects. Nearly everything else is a Kotlin lazy, made on first read
 * together with whatever it reads, and then reused. Two HTTP clients share the auth store, the
 * time offset store and one set of error handlers: apiService (decorated as passengerService) and
 * baseService, which most services are views of. install() must run once after construction. Most
 * holder members are getters that reach the lazies on demand, but a few are built during install()
 * itself, RideDetailsParams.dependencies above all.
 */
package app

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import app.api.BaseService
import app.balance.PaymentMethod
import app.bootstrap3.BootstrapFetcher
import app.bootstrap3.BootstrapModule
import app.bootstrap3.GetAllProductsAction
import app.data.DataComponent
import app.factory.AddressFormatter2
import app.factory.AddressLineFormatter
import app.factory.LocationProvider
import app.feature.FeatureComponent
import app.location.LocationComponent
import app.location.LocationRequestConfig
import app.location.LocationUpdates
import app.net.NetworkComponent
import app.preferences.SelectedProductIdListener
import app.preferences.SharedPreferenceFlow
import app.prefs.stringPreference
import app.product.ProductComponent
import app.selectedproduct.GetSelectedProductAction
import app.selectedproduct.ProductSelectionEvents
import app.selectedproduct.ProductSelectionInteractor
import app.selectedproduct.ProductSelectionInteractorFactory
import app.selectedproduct.ProductSelectionPresenterModule
import app.selectedproduct.SaveSelectedProductAction
import app.selectedproduct.SelectedProductStoreModule
import app.selectedproduct.SelectedProductModule
import app.productselection.ProductSelectionComponent
import app.clock.ClockProvider
import app.core.CoreDependencies
import app.dialog2.ReferralPromptAction
import app.dialog2.ReferralPromptStateProvider
import app.dialog2.ReferralsEnabledFetcher
import app.dialog2.SuspendQuery
import app.eldezo.EldeZoRepositoryFactory
import app.eldezo.EldeZoServiceProvider
import app.eldezo.notification.NotificationsHolder
import app.eldezo.notification.UrlResolver
import app.module.AppModuleFactory
import app.net.SearchApis
import app.prefs.booleanPreference
import app.referral.ReferralPromptShownSetter
import app.referral.SetReferralPromptShown
import app.voucher.sync.TicketingObserver
import app.voucher.sync.VoucherSyncFactory
import app.voucher.sync.VoucherSyncProvider
import api.statuspage.StatuspageClient
import auth2.AuthFactory
import auth2.AuthFeature
import auth2.SessionRefreshing
import eldezo.EldeZoObserver
import network.GeocodingService
import notifications.NotificationCenter
import notifications.NotificationCenterApi
import notifications.NotificationCenterHolder
import notifications2.NotificationManager
import notifications2.NotificationSender
import notifications2.NotificationsFeature
import purchases2.PurchaseChangeProvider
import purchases2.PurchaseChangeSourceContract
import purchases2.PurchaseChangeSourceFactory
import registry.TokenEventListener
import services.VenuesService
import location.FlowSupplier
import marketing.BooleanSupplier
import marketing.ChannelStateSource
import marketing.ChannelSyncFactory
import marketing.ChannelUpdaterFactory
import marketing.FlagHandler
import marketing.FlagProcessor
import marketing.FlagTask
import marketing.InboxMarketingMessagesFactory
import marketing.IterableWorker
import marketing.Job
import marketing.KeyedWorker
import marketing.MarketingChannelsMigrator
import marketing.MarketingChannelsUpdaterFactory
import marketing.MarketingConfigFactory
import marketing.MarketingConfigSource
import marketing.MarketingConfigSourceFactory
import marketing.MarketingServiceFactory
import marketing.MarketingStatusFetcherFactory
import marketing.MarketingSyncerFactory
import marketing.MessageCenterMarketingFactory
import marketing.OptOutFetcherFactory
import marketing.ScheduledTask
import marketing.SuspendWorker
import marketing.UserProfileMarketingConsentChecker
import marketing.UserProfilePushConsentChecker
import marketing.UserProfileUpdaterFactory
import services.loadInboxMarketingMessagesStreamAction
import location.GetLocationPermissionAction
import location.LocationModule
import location.LocationPermissionRefresher
import location.LocationPermissionRequester
import location.MyLocationFlowProvider
import location.SharedPrefBooleanReader
import location.SharedPrefBooleanWriter
import app.bootstrap.SessionModule
import app.bootstrap.SessionProvider
import app.bootstrap.SessionRepository
import app.build.BuildStrings
import app.config2.AppConfig
import app.config2.AppIdentity
import app.data.repository.DataRepository
import app.data.repository.RideObserverFactory
import app.data.repository.RideObserverProvider
import app.core.di.ConsentManager
import app.core.di.FlowSource
import app.core.di.MarketingFacade
import app.core.di.MarketingModule
import app.core.di.MarketingStartup
import app.core2.ContextProvider
import app.core2.ResourcesProvider
import app.di3.AppModule
import app.di4.ContextModule
import app.di4.ResourcesModule
import app.di4.SharedPreferencesModule
import app.environment.Environment
import app.environment.EnvironmentProvider
import app.fcm.FcmProvider
import app.fcm.FcmTokenStateRepository2
import app.fcm.Lifecycle
import app.firebase.FirebaseFactory
import app.firebase.Retrier
import app.firebase.SyncClient
import app.fcm.TokenModule
import app.format.DateFormatter
import app.format.DateTimeSnapshot
import app.format.DisplayFormatter
import app.format.ItemFormatter
import app.format.TimeComponent
import app.format.TimeModule
import app.format.ZoneDisplayInfo
import app.format.ZonedDateTimeStore
import app.lock.LockController
import app.lock.LockControllerImpl
import app.lock.LockProvider
import app.net.ApiConfig
import app.net.ServiceModule
import app.net.StringProvider
import app.network2.PassengerService
import app.network3.ApiModule
import app.network3.ClientConfig
import app.network3.HttpClientFactory
import app.network3.NetworkModule
import app.network3.ServiceFactory2
import app.network3.ServiceRegistry
import app.outdated.AppUpdateProvider
import app.outdated.InAppUpdateChecker
import app.outdated.Resolver
import app.outdated.ScreenDataSource
import app.outdated.UpdateVersionSource
import app.update.AppUpdateErrorHandler
import app.payment.OfflineRepository
import app.payment.PaymentMethodRepository
import app.payment.PaymentMethodStoreFactory
import app.payment.PreferenceStore
import app.payment.StoreFactory
import app.payment4.LanroDexLoader
import app.payment4.PaymentItemsLoader
import app.payment4.PaymentMethodFetcher
import app.payment4.PaymentMethodLoader
import app.payment4.PaymentMethodSaver
import app.payment4.PaymentScreenLoader
import app.payment4.PaymentsLoader
import app.payment6.AccountCache
import app.payment6.AddPaymentMethodCallback
import app.payment6.AddPaymentMethodsResolver
import app.payment6.AddStripePaymentMethodAction
import app.payment6.BootstrapPaymentMethodsLoader
import app.payment6.BootstrapProvider
import app.payment6.BootstrapRepositoryTypeChecker
import app.payment6.BootstrapTypeChecker
import app.payment6.CheckoutConfigProvider2
import app.payment6.ContentRenderer
import app.payment6.CreatePaypalClientTokenAction
import app.payment6.DiscountFormatter
import app.payment6.DiscountStreamProvider
import app.payment6.DiscountTypesRepository
import app.payment6.EnsureSetupPaymentMethodUseCase
import app.payment6.FailureFetcher
import app.payment6.FindPreferredPaymentMethodAction
import app.payment6.FormatMoneyAction
import app.payment6.GetPaymentMethodTypesAction
import app.payment6.GetPaymentMethodsAction
import app.payment6.GetPaypalSecureElementAction
import app.payment6.MarketNameProvider
import app.payment6.MoneyFormatter
import app.payment6.OfflineDependencies
import app.payment6.PaymentAnalytics
import app.payment6.PaymentComponent
import app.payment6.PaymentMethodExtractor
import app.payment6.PaymentMethodHandler
import app.payment6.PaymentMethodLabelFormatter
import app.payment6.PaymentMethodStatusResolver
import app.payment6.PaymentMethodTypeMappedProductsProvider
import app.payment6.PaymentRepositoryAdapter
import app.payment6.PaymentSetupLoader
import app.payment6.PaymentSetupLoaderImpl
import app.payment6.PaymentSubmitter
import app.payment6.PaypalClientTokenProvider
import app.payment6.PaypalPurchaseHandler
import app.payment6.PaypalSdk
import app.payment6.PaypalSecureElementFetcher
import app.payment6.PersonalDiscountPurchase
import app.payment6.PreferredPaymentMethodResolver
import app.payment6.ProfileFlagProvider
import app.payment6.PurchaseAction
import app.payment6.RemoteSettings
import app.payment6.RemovePaymentMethodAction
import app.payment6.RepositoryLookup
import app.payment6.RepositoryLookupImpl
import app.payment6.RepositoryRefresher
import app.payment6.RepositoryRefresherImpl
import app.payment6.SavePreferredPaymentMethodAction
import app.payment6.RideBookingRepository
import app.payment6.RidePaymentProcessor
import app.presentation.deps.RideDetailsBuilder
import app.di.component.RideDetailsParams
import app.payment6.SelectPaymentMethod
import app.payment6.TicketItem2
import app.payment6.TicketingVoucherRenewer
import app.payment6.TimedQuoteSource
import app.payment6.TipProcessor
import app.payment6.TipPurchaseProcessor
import app.payment6.Tokenizer
import app.payment6.TransactionScreenBuilder
import app.payment6.TransactionScreenViewModelBinding
import app.ui.event.PaymentMethodsViewModel
import app.ui.event.PaymentsComponent
import app.shared.SharedComponent
import app.stripe.setup.StripeConfig
import app.user.DeletePreferencesAction
import app.user.EnvironmentReset
import app.user.LogoutAction
import app.user.LogoutUserAction
import app.prefs.PreferencesHolder
import app.ride2.RideRepository
import app.ride2.RideRepositoryImpl
import app.ride2.RideRepositoryProvider
import app.selvatec.support.ChannelProvider
import app.selvatec.support.LogChannelModule
import app.selvatec.support.MessageSink
import app.selvatec.support.SupportSelvaTecContract
import app.profile.ProfileServiceModule
import app.profile2.ProfileServiceProvider
import app.tos.TosHolderProvider
import app.tos.TosModule
import app.tos2.TosErrorHandlerFactory
import app.api.errors.ApiErrorHandlerFactory
import app.network2.ListItemChecker
import app.tos.TosState
import app.vehicleposition.VehiclePositionRepositoryFactory
import app.vehicleposition.VehiclePositionSource
import app.vehicleposition.VehiclePositionSourceProvider
import app.userprofile.UserProfileRepository
import app.userprofile.UserProfileRepository2
import app.user.EditUserProfileAction
import app.user.FetchUserAction
import app.user.UserNameEditor
import app.tracking.Tracker as MarketingTracker
import auth.AuthSession
import auth.AuthorizationModule
import auth.LogoutCauseSourceProvider
import auth.LogoutModule
import auth.SessionHolder
import auth.UserAuthRepositoryProvider
import com.dormeria.ui.screens.main.MainActivity
import crypto.DecryptorFactory
import decorators.ServiceDecorator
import listeners.EventListener
import listeners.EventListenerBroadcaster
import listeners.LogoutListenerBroadcaster
import listeners.LogoutNotifier
import listeners.SessionListener
import listeners.SessionListenerBroadcaster
import network.BootstrapService
import network.ClientApi
import network.CurrentRideService
import network.EldeZoService
import network.FirebaseService
import network.GetPaymentService
import network.PurchaseService
import network.RideService
import network.SignUpApi
import network.TicketingService
import ride.CurrentRideFactory
import ride.CurrentRideSource
import ride.RideHolder
import tracking.Tracker
import tracking.Tracking
import tracking.TrackingModule
import app.logging.LoggingHost
import app.logging.LoggingModule
import logging.Logger.LogBackend
import java.util.Locale

/**
 * The app's object graph, built by hand from the plain modules in the order their generated
 * factories wire them. Each object is made once, on first use, and the global holders hand them
 * out.
 */
internal class ApplicationGraph(private val application: Application) {

    /**
     * Read from system properties while the graph is constructed. Both client configs, the
     * Firebase and status-page URLs, the Stripe key and the app link host all come from it, so
     * every lazy below depends on it.
     */
    val environment: Environment = Environment.fromSystemProperties()

    /**
     * A getter, so every read goes back to environment. The formatters, the money formatter, both
     * clients' request headers and AppConfig all take their locale through it.
     */
    private val locale: Locale get() = environment.locale

    // Android

    val context: Context = ContextModule().provideContext(application)

    val resources: Resources = ResourcesModule().provideResources(application)

    /**
     * Lazy, unlike context and resources, so the file is opened on its first reader. That is
     * usually the auth migration. install() also reads it at once for LocationComponent's reader
     * and writer.
     */
    val sharedPreferences: SharedPreferences by lazy { SharedPreferencesModule().provideSharedPreferences(application) }

    /**
     * Re-read from resources on every use. It goes into both client configs, the app-update error
     * handler and the logger metadata.
     */
    private val clientVersion: String get() = resources.getString(BuildStrings.versionName)

    // Authorization: the token store and the logout chain

    private val authorizationModule = AuthorizationModule()

    private val logoutModule = LogoutModule()

    /**
     * Built in four steps that each feed the next: the auth preferences, a migration from
     * sharedPreferences into them, the persistence over both, and the repository exposed as
     * AuthSession. The token and header providers, the logout listener, the change observers and
     * the logger all get this one instance.
     */
    val userAuthRepository: AuthSession by lazy {
        val userAuthPreferences = authorizationModule.provideUserAuthPreferences(context)
        val migration = authorizationModule.provideSharedPreferencesMigration(sharedPreferences, userAuthPreferences)
        val persistence = authorizationModule.provideUserAuthPersistence(userAuthPreferences, migration)
        authorizationModule.provideUserAuthRepositoryInterface(authorizationModule.provideUserAuthRepository(persistence))
    }

    /**
     * A single relay. logoutNotifier feeds it as one of its listeners, and
     * LogoutCauseSourceProvider hands out source views of it, so a cause given at logout reaches
     * whoever reads those sources.
     */
    private val logoutCauseRelay by lazy { logoutModule.createLogoutEmitter() }

    /**
     * The same listener goes into the logout broadcast and into userProfileRepository, so a logout
     * reaches that repository's own state.
     */
    private val userLogoutListener by lazy { appModule.provideLogoutListener() }

    /**
     * The same listener goes into the logout broadcast and into bootstrapRepository, so a logout
     * reaches the bootstrap cache that repository keeps.
     */
    private val bootstrapLogoutListener by lazy { sessionModule.provideLogoutListener() }

    /**
     * Tells every logout handler: the token store, the logout-cause stream, the user profile and
     * the bootstrap cache.
     */
    val logoutNotifier: LogoutNotifier by lazy {
        // Held in a Set, so an equal listener appears once. Reading this lazy builds
        // userAuthRepository, the relay and the two listeners above, but not the profile or
        // bootstrap repositories themselves.
        LogoutListenerBroadcaster(
            setOf(
                authorizationModule.provideLogoutListener(authorizationModule.provideAuthorizationLogoutListener(userAuthRepository)),
                logoutModule.asLogoutListener(logoutCauseRelay),
                appModule.provideListener(userLogoutListener),
                sessionModule.provideLogoutHandler(bootstrapLogoutListener),
            )
        )
    }

    // Time

    private val timeModule = TimeModule()

    /**
     * One snapshot source. The offset store, both formatters, the discount formatter and
     * TimeComponent all get this instance.
     */
    private val timeProvider: DateTimeSnapshot by lazy { timeModule.createTimeProvider() }

    private val dateProvider: ZoneDisplayInfo by lazy { timeModule.createDateProvider() }

    /**
     * One offset store. The Retrofit time interceptor and the adapter for baseService both take
     * it, and install() makes it ClockProvider.instance, so both clients and the clock work from
     * the same offset.
     */
    private val timeOffsetProvider: ZonedDateTimeStore by lazy { timeModule.createTimeOffsetProvider(timeProvider) }

    private val timeFormatter: DateFormatter by lazy { timeModule.createTimeFormatter(timeProvider, context, locale) }

    private val dateFormatter: DisplayFormatter by lazy { timeModule.createDateFormatter(timeProvider, context, locale) }

    /**
     * Formats ranges through dateFormatter, so it keeps that formatter's locale and snapshot
     * source.
     */
    private val rangeFormatter: ItemFormatter by lazy { timeModule.createRangeFormatter(dateFormatter) }

    // Passenger API (Retrofit)

    private val networkModule = NetworkModule()

    private val apiModule = ApiModule()

    private val serviceFactory = ServiceFactory2()

    /**
     * Holds the same four values as apiConfig but is a separate object, used only by the Retrofit
     * stack. The two configs agree because both read environment and clientVersion.
     */
    private val clientConfig by lazy {
        ClientConfig(environment.baseUrl, environment.clientIdentifier, environment.clientSecret, clientVersion)
    }

    /**
     * The OkHttp client gets the config's header, the locale and two interceptors: the auth one
     * and the time one over timeOffsetProvider. Retrofit then adds the base URL and a Moshi
     * converter. The API interface and the error parser are both made from this one Retrofit, so
     * they share its client and converter.
     */
    private val retrofit by lazy {
        val okHttpClient = HttpClientFactory().createHttpClient(
            clientConfig.createHeader(),
            locale,
            setOf(authorizationModule.provideAuthInterceptor(), timeModule.createTimeInterceptor(timeOffsetProvider)),
            context,
        )
        networkModule.createRetrofit(okHttpClient, clientConfig.baseUrl, networkModule.createMoshiConverterFactory(networkModule.createMoshi()))
    }

    /** The backend errors both API clients hand on: a 401 logs the user out, the terms error asks for the new terms; on the Retrofit client any other 422 with an error also goes to the support dialog's log channel. */
    private val apiErrorHandlers: Set<ListItemChecker> by lazy {
        // Reading this builds logoutNotifier and the terms subject. Both clients receive these
        // same two handler instances, so an error on either client reaches one logout chain and
        // one terms state.
        setOf(
            apiModule.createAuthRepository(logoutNotifier),
            TosErrorHandlerFactory().createTosErrorHandler(tosModule.toTosSignal(tosSubject)),
        )
    }

    /**
     * The undecorated client. Beyond the shared handlers it has two handlers of its own. One
     * writes to logChannel, read again at each send rather than when the client is built, through
     * a new recorder every time. The other is the app-update handler with the current version. Set
     * addition keeps the order and drops equal handlers.
     */
    private val apiService: PassengerService by lazy {
        serviceFactory.createApiService(
            authHeaderProvider = authorizationModule.provideAuthorizationHeaderProvider(userAuthRepository),
            iokiApi = apiModule.createIokiApi(retrofit),
            errorParser = apiModule.createErrorParser(retrofit),
            interceptors = apiErrorHandlers + ApiErrorHandlerFactory().createHandler(MessageSink { logChannelModule.provideLogRecorder(logChannel).send(it) }) + AppUpdateErrorHandler(potentialAppUpdates, clientVersion),
        )
    }

    /**
     * The API service wrapped so that calls returning the user also update the stored profile.
     */
    val passengerService: PassengerService by lazy {
        // The profile decorator reads userProfileRepository. Building this therefore also builds
        // that repository, which is in turn built over apiService.
        val decorators: Set<ServiceDecorator> = setOf(ProfileServiceModule().createProfileServiceFactory(userProfileRepository))
        serviceFactory.decorate(apiService, decorators)
    }

    // Backend services (Ktor): one client, seen through each service interface

    private val serviceModule = ServiceModule()

    /**
     * Same values as clientConfig, as the second client's own config type. Its request headers
     * take the locale at build time.
     */
    private val apiConfig by lazy {
        ApiConfig(environment.baseUrl, environment.clientIdentifier, environment.clientSecret, clientVersion)
    }

    // Wrapped so that the user calls also update the stored profile.
    val baseService: BaseService by lazy {
        // The interceptor set is empty and only the shared handlers apply, so the support-log and
        // app-update handlers act on apiService alone. Tokens come from the auth store, and the
        // offset comes through an adapter over the same store the Retrofit interceptor uses.
        val service = serviceModule.createService(
            baseUrl = StringProvider.provideString(apiConfig),
            requestHeaders = apiConfig.newRequestHeader(locale),
            interceptors = emptySet(),
            accessTokenProvider = authorizationModule.provideTokenProvider(userAuthRepository),
            timeOffsetProvider = timeModule.createOffsetAdapter(timeOffsetProvider),
            errorHandlers = apiErrorHandlers,
        )
        serviceModule.applyDecorators(service, setOf(ProfileServiceProvider().createProfileServiceFactory(userProfileRepository)))
    }

    // Bootstrap and user profile

    private val sessionModule = SessionModule()

    private val appModule = AppModule()

    /**
     * Gets both clients (passengerService and the bootstrap view of baseService), the listener
     * that logoutNotifier also holds, and the auth store. The tracker, product selection, payment
     * types, referrals and marketing config all read this one instance.
     */
    val bootstrapRepository: SessionRepository by lazy {
        sessionModule.provideBootstrapRepository(
            passengerService,
            serviceModule.asBootstrapService(baseService),
            bootstrapLogoutListener,
            userAuthRepository,
        )
    }

    /**
     * Built over apiService, not passengerService. passengerService's decorator needs this
     * repository, so using passengerService here would make the lazy initializer re-enter itself
     * on the same thread and recurse until the stack overflows.
     */
    val userProfileRepository: UserProfileRepository by lazy {
        appModule.provideRepository(apiService, userAuthRepository, userLogoutListener)
    }

    // Rides

    val currentRide: CurrentRideSource by lazy {
        // Built from the current-ride view of baseService, the auth store and dateProvider.
        // RideHolder hands it out.
        CurrentRideFactory().createCurrentRideUseCase(userAuthRepository, serviceModule.asCurrentRideService(baseService), dateProvider)
    }

    /**
     * One instance over the ride view. RideRepositoryProvider and the ride payment processor built
     * in install() share it.
     */
    val rideRepository: RideRepository by lazy { RideRepositoryImpl(serviceModule.asRideService(baseService)) }

    // Realtime Database: one authenticator, so the change detector's sign-in and the vehicle
    // positions' encryption key share its cache

    private val firebaseFactory by lazy { FirebaseFactory(environment.firebaseDatabaseUrl) }

    /**
     * The Firebase view of baseService, used both by the authenticator and by the detector.
     */
    private val firebaseService: FirebaseService by lazy { serviceModule.asFirebaseService(baseService) }

    /**
     * One authenticator. changeDetector's change source and vehiclePositionSource both use it,
     * which is how they share its cache.
     */
    private val firebaseAuthenticator: SyncClient by lazy { firebaseFactory.createAuthenticator(firebaseService) }

    /**
     * A change source over the authenticator and a new database is wrapped together with
     * firebaseService. Five consumers take this one detector: the ride observer registry, vehicle
     * positions, the EldeZo observer, voucher sync and purchase changes.
     */
    private val changeDetector: Retrier by lazy {
        val updater = firebaseFactory.createChangeSource(firebaseAuthenticator, firebaseFactory.createDatabase())
        firebaseFactory.createDetector(updater, firebaseService)
    }

    val rideObserverRegistry: DataRepository by lazy {
        RideObserverFactory().create(serviceModule.asRideService(baseService), changeDetector, userAuthRepository)
    }

    /**
     * Receives the authenticator both directly and through changeDetector, and a new decryptor
     * from DecryptorFactory. Reading it builds the whole Firebase chain if that does not exist
     * yet.
     */
    val vehiclePositionSource: VehiclePositionSource by lazy {
        VehiclePositionRepositoryFactory().createRepository(
            userAuthRepository, changeDetector, firebaseAuthenticator, DecryptorFactory().createDecryptor(),
        )
    }

    // FCM token

    private val tokenModule = TokenModule()

    /**
     * Kept in sharedPreferences and backed by passengerService. The syncer, the token event
     * listener and FcmProvider all share this instance.
     */
    val fcmTokenStateRepository: FcmTokenStateRepository2 by lazy {
        tokenModule.fcmTokenStateRepository(sharedPreferences, passengerService)
    }

    /**
     * Reads userProfileRepository and the token store. AppGraph's stop task and FcmProvider both
     * reach this same syncer.
     */
    val fcmTokenSyncer: Lifecycle by lazy { tokenModule.tokenSyncer(userProfileRepository, fcmTokenStateRepository) }

    /** The listeners the messaging service tells about new tokens and messages. */
    private val tokenEventListeners: Set<TokenEventListener> by lazy { setOf(tokenModule.tokenEventListener(fcmTokenStateRepository), marketingModule.provideMarketingPushListener(consentManager)) }

    // Changes the backend announces through the change detector: ride series, vouchers, purchases

    val eldeZoObserver: EldeZoObserver by lazy {
        // Built from the auth store, the EldeZo view of baseService and the shared detector.
        // eldeZoNotifier and EldeZoServiceProvider share it.
        EldeZoRepositoryFactory().createRepository(userAuthRepository, serviceModule.asEldeZoService(baseService), changeDetector)
    }

    private val voucherSync: TicketingObserver by lazy {
        // Reaches the screens only through VoucherSyncProvider's getter, so it is built on the
        // first read there.
        VoucherSyncFactory().createVoucherSync(serviceModule.asTicketingService(baseService), userAuthRepository, changeDetector)
    }

    private val purchaseChangeSource: PurchaseChangeSourceContract by lazy {
        // Like voucherSync: built over the purchase view, the auth store and the detector on the
        // first read of PurchaseChangeProvider.
        PurchaseChangeSourceFactory().create(serviceModule.asPurchaseService(baseService), userAuthRepository, changeDetector)
    }

    // Notifications: one manager that the senders write and the center reads

    private val notificationModule = notifications2.NotificationModule()

    /**
     * A single manager. notificationSender is made over it and notificationCenter reads it through
     * a sink, so whatever is sent appears in the center.
     */
    private val notificationManager by lazy { NotificationManager() }

    private val notificationSender: NotificationSender by lazy { notificationModule.provideNotificationStream(notificationManager) }

    /**
     * Kept in sharedPreferences. The center gets this instance, and DismissedStore asks it for the
     * dismissed ids on every read.
     */
    private val dismissedNotifications by lazy { notificationModule.provideDismissedNotifications(sharedPreferences) }

    private val incidentSource by lazy {
        // The client's logging is turned off and its base URL comes from environment. The status
        // repository is built over the API the same client creates.
        val statuspageClient = StatuspageClient(loggingEnabled = false, baseUrl = environment.statusPageUrl)
        statuspageClient.createStatusRepository(statuspageClient.createApi())
    }

    private val eldeZoNotifier: UrlResolver by lazy {
        // Combines eldeZoObserver, the shared sender, dateFormatter and a selected-product source
        // from a new SelectedProductModule over getSelectedProductAction. Building it therefore
        // builds the EldeZo observer, the detector chain and product selection.
        app.eldezo.notification.NotificationModule().provideNotifications(
            eldeZoObserver,
            notificationSender,
            dateFormatter,
            SelectedProductModule().createSelectedProduct(getSelectedProductAction),
        )
    }

    val notificationCenter: NotificationCenter by lazy {
        // Reads incidents, the manager's sink, the dismissed ids and eldeZoNotifier.
        // NotificationsHolder hands this same center out as its UrlResolver.
        NotificationCenter(incidentSource, notificationModule.provideNotificationSink(notificationManager), dismissedNotifications, eldeZoNotifier)
    }

    // Screens' shared state

    val lockController: LockController by lazy { LockControllerImpl() }

    private val tosModule = TosModule()

    /**
     * Declared before tosSubject. That works only because both are lazy: whichever of tosState or
     * apiErrorHandlers is read first makes the one subject, and the other gets the same one.
     */
    val tosState: TosState by lazy {
        tosModule.createTosState(tosModule.toTosNotAcceptedProvider(tosSubject))
    }

    private val tosSubject by lazy { tosModule.createSubject() }

    /**
     * Must stay above logChannel. logChannel is eager, and the fields of a class are initialised
     * in declaration order, so moving this module below it would leave it null when logChannel is
     * made.
     */
    private val logChannelModule = LogChannelModule()

    /** The support dialogs' channel, made with each support view model (one an activity, as RouteComponent builds it), so that a new activity doesn't replay what an earlier one showed; the API errors go to the newest. */
    @Volatile
    private var logChannel = logChannelModule.provideLogChannel()

    /**
     * One source shared by the app-update error handler in apiService, appUpdateCheck and
     * AppUpdateProvider.
     */
    private val potentialAppUpdates: ScreenDataSource by lazy { UpdateVersionSource() }

    /**
     * Reads the same source the error handler in apiService is given.
     */
    private val appUpdateCheck: Resolver by lazy { InAppUpdateChecker(context, potentialAppUpdates) }

    /**
     * A new TrackingModule supplies both the analytics, made from the application, and the
     * configuration, made from the bootstrap and profile repositories.
     */
    val tracker: Tracker by lazy {
        val trackingModule = TrackingModule()
        trackingModule.provideTracker(
            trackingModule.provideAnalytics(application),
            trackingModule.provideTrackingConfiguration(bootstrapRepository, userProfileRepository),
        )
    }

    /** The logger's backend: crash reporting (Sentry), tagged with the app's id, its version and the environment. */
    val logBackend: LogBackend by lazy {
        // The metadata combines the package name, clientVersion and environment. The logger also
        // gets the auth store.
        val loggingModule = LoggingModule()
        loggingModule.createLogger(context, loggingModule.createMetaData(application.packageName, clientVersion, environment), userAuthRepository)
    }

    // Product selection: the bootstrap's products and the stored selection

    private val getAllProductsAction: GetAllProductsAction by lazy { BootstrapFetcher(bootstrapRepository) }

    /**
     * A flow over the preference under SELECTED_PRODUCT_ID_KEY. saveSelectedProductAction writes a
     * string preference under the same key, so saving and listening work on one stored value.
     */
    private val selectedProductIdListener: SelectedProductIdListener by lazy {
        SharedPreferenceFlow(sharedPreferences, SELECTED_PRODUCT_ID_KEY)
    }

    private val saveSelectedProductAction: SaveSelectedProductAction by lazy {
        SelectedProductStoreModule().createSaveSelectedProductAction(sharedPreferences.stringPreference(SELECTED_PRODUCT_ID_KEY))
    }

    /**
     * One events object. The interactor and FeatureComponent share it.
     */
    private val productSelectionEvents by lazy { ProductSelectionEvents() }

    private val getSelectedProductAction: GetSelectedProductAction by lazy {
        // Combines the bootstrap's products with the stored id from the listener above.
        ProductSelectionPresenterModule().createPresenter(getAllProductsAction, selectedProductIdListener)
    }

    private val productSelectionInteractor: ProductSelectionInteractor by lazy {
        // Gets the same listener, save action and events as the holders, plus bootstrapRepository.
        ProductSelectionInteractorFactory().createInteractor(
            getAllProductsAction, selectedProductIdListener, saveSelectedProductAction, productSelectionEvents, bootstrapRepository,
        )
    }

    // Referrals: whether the provider offers them, and the prompt-shown flag

    private val didShowReferralPrompt by lazy { sharedPreferences.booleanPreference(DID_SHOW_REFERRAL_PROMPT_KEY, false) }

    // Location: one permission flow that the request and the refresh write

    private val locationModule = LocationModule()

    /**
     * Eager, since it has no dependencies. The request, the updates, the fused client and the
     * settings client all come from it.
     */
    private val locationRequestConfig = LocationRequestConfig()

    /**
     * One permission flow. The supplier and refresher here, and LocationComponent's requester and
     * refresher, all work on it.
     */
    private val locationPermissionFlow by lazy { locationModule.provideDefaultFlow() }

    private val getLocationPermissionAction: GetLocationPermissionAction by lazy {
        // The supplier reads the flow. The refresher gets the application, while the one in
        // LocationComponent gets the context.
        val supplier = FlowSupplier(locationModule.provideFlow(locationPermissionFlow))
        val refresh = LocationPermissionRefresher(application, locationPermissionFlow)
        // Each read first writes the real permission state (the start-up checks read it once, nothing else refreshes it).
        object : GetLocationPermissionAction {
            // supplier() runs first and its result is the return value; refresh() runs after it,
            // before the caller receives that result.
            override fun invoke() = supplier().also { refresh() }
        }
    }

    /**
     * One request, shared by locationUpdates and LocationComponent.
     */
    private val locationRequest by lazy { locationRequestConfig.createLocationRequest() }

    private val locationUpdates: LocationUpdates by lazy {
        // Gets the permission action, a fused location client from the application and the shared
        // request.
        locationRequestConfig.createLocationUpdates(getLocationPermissionAction, locationRequestConfig.getFusedLocationClient(application), locationRequest)
    }

    // Payment: the user's payment methods, the preferred one, the PayPal purchase step and the money formatter

    private val formatMoneyAction: FormatMoneyAction by lazy { MoneyFormatter(locale) }

    /**
     * One formatter, shared by PaymentComponent and the ride details builder.
     */
    private val formatPaymentMethodAction: ContentRenderer by lazy { PaymentMethodLabelFormatter() }

    /** One store, so that a refresh reloads the list for every screen that streams it. */
    private val paymentMethodRepository: PaymentMethodRepository by lazy { StoreFactory.provideStore(passengerService) }

    /**
     * Adapts the shared store, so every reader of payment methods sees the one list it keeps.
     */
    private val getPaymentMethodsAction: GetPaymentMethodsAction by lazy { PaymentRepositoryAdapter(paymentMethodRepository) }

    /**
     * Kept in sharedPreferences. The resolver reads this instance, and getRefreshState in
     * install() writes to it.
     */
    private val preferredPaymentMethodStore: PreferenceStore by lazy { PaymentMethodStoreFactory().createStore(sharedPreferences) }

    private val findPreferredPaymentMethodAction: FindPreferredPaymentMethodAction by lazy {
        PreferredPaymentMethodResolver(preferredPaymentMethodStore)
    }

    /**
     * Takes the payment method types from the bootstrap.
     */
    private val getPaymentMethodTypesAction: GetPaymentMethodTypesAction by lazy { BootstrapPaymentMethodsLoader(bootstrapRepository) }

    /**
     * Also reads the bootstrap. The payment AppComponent hands it out.
     */
    private val paymentMethodTypeSupportDeterminer: BootstrapRepositoryTypeChecker by lazy { BootstrapTypeChecker(bootstrapRepository) }

    private val paymentSetupLoader: PaymentSetupLoader by lazy {
        // Combines the types, the user's methods and the preferred one. The ride details builder
        // and the payment AppComponent share it.
        PaymentSetupLoaderImpl(getPaymentMethodTypesAction, getPaymentMethodsAction, findPreferredPaymentMethodAction)
    }

    private val createPaypalClientTokenAction: CreatePaypalClientTokenAction by lazy { PaypalClientTokenProvider(passengerService) }

    private val getPaypalSecureElementAction: GetPaypalSecureElementAction by lazy {
        // Gets the application and the token action above.
        PaypalSecureElementFetcher(application, createPaypalClientTokenAction)
    }

    /**
     * One PayPal purchase step. Ride booking, voucher renewal, tips and personal discounts all use
     * this instance.
     */
    private val purchaseAction: PurchaseAction by lazy { PaypalPurchaseHandler(getPaypalSecureElementAction) }

    private val purchaseBookingAction: PaymentSubmitter by lazy {
        // Pairs the purchase step with the ride view of baseService. PaymentComponent.getTokenizer
        // returns it.
        RideBookingRepository(purchaseAction, serviceModule.asRideService(baseService))
    }

    /** Links a payment method that Stripe set up: the store's add call, which reloads the list. */
    private val addStripePaymentMethodAction: AddStripePaymentMethodAction by lazy {
        object : AddStripePaymentMethodAction {
            /**
             * The String goes straight to saveValue, and the call returns whatever saveValue
             * returns.
             */
            override suspend fun execute(paymentMethodId: String) = paymentMethodRepository.saveValue(paymentMethodId)
        }
    }

    private val renewTicketingVoucherAction: TicketItem2 by lazy { TicketingVoucherRenewer(purchaseAction, passengerService) }

    /**
     * Gets baseService itself rather than one of its views, plus the purchase step.
     */
    private val tipProcessor: TipProcessor by lazy { TipPurchaseProcessor(baseService, purchaseAction) }

    private val getAvailablePersonalDiscountTypesAction: FailureFetcher by lazy {
        // Built over the payment view of baseService. app.payment6.NetworkComponent and the
        // payments screen loader share it.
        DiscountTypesRepository(serviceModule.asGetPaymentService(baseService))
    }

    private val purchasePersonalDiscountAction: TimedQuoteSource by lazy { PersonalDiscountPurchase(purchaseAction, passengerService) }

    /** The offline data kept per organisation, in its own preferences file. */
    private val offlineRepository: OfflineRepository by lazy {
        // A separate preferences file in private mode, so these entries never mix with
        // sharedPreferences. Both repositoryRefresher and repositoryLookup in install() wrap this
        // instance.
        OfflineRepository(context.getSharedPreferences(OFFLINE_REPOSITORY_PREFERENCES, Context.MODE_PRIVATE))
    }

    // Payments screen: its entries (SelvaTec account, SEPA, card, PayPal, credits, discounts), the add destinations,
    // the user's methods from the shared store

    private val getCreditsBalanceAction: PaymentMethodFetcher by lazy { PaymentsLoader(serviceModule.asGetPaymentService(baseService)) }

    private val getFormattedMyLanroDexAction: PaymentMethodLoader by lazy {
        // Formats through a DiscountFormatter over timeFormatter, timeProvider and the money
        // formatter.
        LanroDexLoader(serviceModule.asGetPaymentService(baseService), DiscountFormatter(timeFormatter, timeProvider, formatMoneyAction))
    }

    /**
     * One fetcher over passengerService. The payments loader, the profile flag provider and the
     * name editor share it.
     */
    private val getUserProfileAction by lazy { FetchUserAction(passengerService) }

    /** Where adding each payment method type leads; the payments screen and the add-method menu share it. */
    private val paymentMethodStatusResolver by lazy {
        // Reads the bootstrap and the profile's flags. The payments screen loader and the
        // add-method resolver in install() both get this instance.
        PaymentMethodStatusResolver(bootstrapRepository, ProfileFlagProvider(getUserProfileAction))
    }

    private val getPaymentsDataAction: PaymentMethodSaver by lazy {
        // The screen data combines the items loader, the user's methods from the shared store and
        // the status resolver.
        PaymentScreenLoader(
            PaymentItemsLoader(
                bootstrapRepository, getUserProfileAction, getAvailablePersonalDiscountTypesAction,
                getFormattedMyLanroDexAction, getCreditsBalanceAction,
            ),
            getPaymentMethodsAction,
            paymentMethodStatusResolver,
        )
    }

    private val deletePreferencesAction: DeletePreferencesAction by lazy {
        val environmentReset = EnvironmentReset(context)
        // A lambda for the fun interface that runs the reset on the context.
        DeletePreferencesAction { environmentReset() }
    }

    /**
     * Runs through logoutNotifier and the sign-up view of baseService. SharedComponent hands it
     * out.
     */
    private val logoutUserAction: LogoutUserAction by lazy { LogoutAction(logoutNotifier, serviceModule.asSignUpApi(baseService)) }

    // Marketing: the SDK's tracker (a ServiceLoader plug-in), the consent manager and the channel actions

    private val marketingModule = MarketingModule()

    /** Told by the SDK which message center message to open; the navigation reads it as flowSource. */
    private val marketingStartup by lazy { MarketingStartup() }

    /** The white-label build registers no features. */
    private val whiteLabelFeatures: Set<feature.approval.WhiteLabelFeature> = emptySet()

    private val marketingTracker: MarketingTracker by lazy {
        // Gets the application, marketingStartup, the empty feature set and environment. Every
        // marketing action below is built on this tracker.
        marketingModule.provideMessageCenter(application, marketingStartup, whiteLabelFeatures, environment)
    }

    private val editUserProfileAction: EditUserProfileAction by lazy {
        // Gets the repository, the fetcher and passengerService. Both flag actions below share
        // this editor.
        UserNameEditor(userProfileRepository, getUserProfileAction, passengerService)
    }

    private val setMarketingMessageCenterAction: FlagHandler by lazy {
        MessageCenterMarketingFactory().create(marketingTracker, editUserProfileAction)
    }

    private val setMarketingPushAction: FlagProcessor by lazy {
        UserProfileUpdaterFactory().createUserProfileUpdater(marketingTracker, editUserProfileAction)
    }

    private val marketingConfigSource: MarketingConfigSource by lazy {
        // The migrator gets both flag actions, so it writes through the same editor the facade's
        // actions use.
        MarketingConfigSourceFactory().createMarketingConfigSource(
            bootstrapRepository,
            userProfileRepository,
            whiteLabelFeatures,
            MarketingChannelsMigrator(setMarketingMessageCenterAction, setMarketingPushAction),
        )
    }

    private val initializeMarketingAction: KeyedWorker by lazy {
        // The two consent checkers read userProfileRepository.
        MarketingChannelsUpdaterFactory().create(
            marketingTracker,
            UserProfilePushConsentChecker(userProfileRepository),
            UserProfileMarketingConsentChecker(userProfileRepository),
        )
    }

    /**
     * Built over the same tracker, like every other marketing action.
     */
    private val deInitializeMarketingAction: SuspendWorker by lazy { MarketingSyncerFactory().createMarketingSyncer(marketingTracker) }

    /**
     * One consent manager for the app; it is initialised (as the app-start listener does) when it is
     * first used.
     */
    private val consentManager: ConsentManager by lazy {
        // The app-start listener runs inside the initializer, on the first read and before the
        // manager is returned. Reading tokenEventListeners, marketingFlagTask or
        // marketingChannelStateSource therefore starts marketing.
        marketingModule.provideMarketingManager(
            ChannelSyncFactory().createChannelSync(marketingTracker),
            marketingConfigSource,
            initializeMarketingAction,
            deInitializeMarketingAction,
            marketingModule.provideNewFirebaseTokenAction(application),
            marketingModule.provideFirebaseMarketingMessageReceivedAction(application),
            marketingModule.provideLoginListener(),
            marketingModule.provideLogoutListener(),
        ).also { marketingModule.provideAppStartListener(it).onAppStart() }
    }

    /**
     * Reading this builds consentManager, which starts marketing.
     */
    private val marketingFlagTask: FlagTask by lazy { MarketingServiceFactory().create(passengerService, consentManager) }

    private val marketingChannelStateSource: ChannelStateSource by lazy {
        // The stream comes from a new load action on each build. Since this is lazy, it is built
        // once.
        InboxMarketingMessagesFactory().create(loadInboxMarketingMessagesStreamAction(), consentManager)
    }

    /**
     * Assigns every global holder that the screens read.
     */
    fun install() {
        // A name for this graph. Inside the anonymous objects below, an unqualified name such as
        // context, sharedPreferences, locale or tosState would mean the object's own member and
        // read itself, so those members go through graph.
        val graph = this
        // Getters only, so the holder reads the graph on each access.
        ContextProvider.instance = object : ContextProvider {
            override val context: Context get() = graph.context
            override val application: Application get() = graph.application
        }
        ResourcesProvider.instance = object : ResourcesProvider {
            override val resources: Resources get() = graph.resources
        }
        PreferencesHolder.instance = object : PreferencesHolder {
            override val sharedPreferences: SharedPreferences get() = graph.sharedPreferences
        }
        // Wraps the environment as it was read during construction.
        EnvironmentProvider.instance = EnvironmentProvider(environment)
        AppConfig.instance = object : AppConfig {
            override val locale: Locale get() = graph.locale
            // Made once at install: an https address built from environment.appLinkHost, with a
            // trailing slash.
            override val viewModelFactory: AppIdentity = AppIdentity("https://${environment.appLinkHost}/")
            override val enabledFeatures: Set<Any> = emptySet()
        }
        UserAuthRepositoryProvider.instance = object : UserAuthRepositoryProvider {
            // Same instance on every call. The first call builds it.
            override fun getUserAuthRepository(): AuthSession = userAuthRepository
        }
        LogoutCauseSourceProvider.instance = object : LogoutCauseSourceProvider {
            // Each call runs asLogoutCauseSource again on the one relay that logoutNotifier feeds.
            override fun getLogoutCauseSource(): SessionHolder = logoutModule.asLogoutCauseSource(logoutCauseRelay)
        }
        app.di6.AppComponent.instance = object : app.di6.AppComponent {
            // Both broadcasters are made here with empty sets. updateInstaller returns the app's
            // logoutNotifier.
            override val updateChecker: EventListener = EventListenerBroadcaster(emptySet())
            override val updateNotifier: SessionListener = SessionListenerBroadcaster(emptySet())
            override val updateInstaller: LogoutNotifier get() = logoutNotifier
        }
        ServiceRegistry.instance = object : ServiceRegistry {
            override fun getService(): PassengerService = passengerService
        }
        app.net.AppComponent.instance = object : app.net.AppComponent {
            // authApi, mapApi, receiptApi and tripApi return baseService itself. The other members
            // call serviceModule again on each read for a view of it.
            override val authApi get() = baseService
            override val accountApi: PurchaseService get() = serviceModule.asPurchaseService(baseService)
            override val configApi: SignUpApi get() = serviceModule.asSignUpApi(baseService)
            override val deviceApi: ClientApi get() = serviceModule.asClientApi(baseService)
            override val mapApi get() = baseService
            override val profileApi: EldeZoService get() = serviceModule.asEldeZoService(baseService)
            override val paymentApi: GetPaymentService get() = serviceModule.asGetPaymentService(baseService)
            override val passApi: RideService get() = serviceModule.asRideService(baseService)
            override val receiptApi get() = baseService
            override val rideApi: CurrentRideService get() = serviceModule.asCurrentRideService(baseService)
            override val sessionApi: TicketingService get() = serviceModule.asTicketingService(baseService)
            override val tripApi get() = baseService
        }
        SessionProvider.instance = object : SessionProvider {
            override fun getSessionRepository(): SessionRepository = bootstrapRepository
        }
        app.di3.AppGraph.instance = object : app.di3.AppGraph {
            override fun getNotifications(): UserProfileRepository2 = userProfileRepository
            // A bound reference, so fcmTokenSyncer is read, and built if needed, when getStopTask
            // is called rather than when the task runs.
            override fun getStopTask(): () -> Unit = fcmTokenSyncer::stop
        }
        FcmProvider.instance = object : FcmProvider {
            override val tokenState: FcmTokenStateRepository2 get() = fcmTokenStateRepository
            override val tokenSync: Lifecycle get() = fcmTokenSyncer
        }
        LockProvider.instance = object : LockProvider {
            override val controller: LockController get() = lockController
        }
        app.marketing.settings.AppComponent.instance = object : app.marketing.settings.AppComponent {
            override fun inject(activity: MainActivity) {
                // Runs on each inject call and sets the shared lock controller and environment on
                // the activity.
                activity.drawerRepository = lockController
                activity.featureToggles = environment
            }
        }
        TimeComponent.instance = object : TimeComponent {
            // Each getter returns the graph's single instance of that time object.
            override fun getDateProvider(): ZoneDisplayInfo = dateProvider
            override fun getTimeProvider(): DateTimeSnapshot = timeProvider
            override fun getTimeOffsetProvider(): ZonedDateTimeStore = timeOffsetProvider
            override fun getTimeFormatter(): DateFormatter = timeFormatter
            override fun getDateFormatter(): DisplayFormatter = dateFormatter
            override fun getRangeFormatter(): ItemFormatter = rangeFormatter
        }
        TosHolderProvider.instance = object : TosHolderProvider {
            override val tosState: TosState get() = graph.tosState
        }
        AppUpdateProvider.instance = object : AppUpdateProvider {
            override val updateCheck: Resolver get() = appUpdateCheck
            override val potentialAppUpdateProvider: ScreenDataSource get() = potentialAppUpdates
        }
        RideHolder.instance = object : RideHolder {
            override val currentRide: CurrentRideSource get() = graph.currentRide
        }
        RideObserverProvider.instance = object : RideObserverProvider {
            override fun getRideObserverRegistry(): DataRepository = rideObserverRegistry
        }
        VehiclePositionSourceProvider.instance = object : VehiclePositionSourceProvider {
            override fun getSource(): VehiclePositionSource = vehiclePositionSource
        }
        RideRepositoryProvider.instance = object : RideRepositoryProvider {
            override val rideRepository: RideRepository get() = graph.rideRepository
        }
        SupportSelvaTecContract.instance = object : SupportSelvaTecContract {
            // Each read makes a new channel, stores it in logChannel and returns a sink over it.
            // apiService's handler reads logChannel at every send, so only the sink from the
            // latest read receives API errors. The field is volatile so that those sends, on any
            // thread, see the newest channel.
            override val logSink: ChannelProvider get() = logChannelModule.provideLogSink(logChannelModule.provideLogChannel().also { logChannel = it })
        }
        Tracking.instance = object : Tracking {
            override val tracker: Tracker get() = graph.tracker
        }
        LoggingHost.instance = object : LoggingHost {
            override val logger: LogBackend get() = logBackend
        }
        DataComponent.instance = object : DataComponent {
            override val selectedProductIdListener: SelectedProductIdListener get() = graph.selectedProductIdListener
        }
        FeatureComponent.instance = object : FeatureComponent {
            override val productSelectionEvents: ProductSelectionEvents get() = graph.productSelectionEvents
        }
        NetworkComponent.instance = object : NetworkComponent {
            override val signUpApi: SignUpApi get() = serviceModule.asSignUpApi(baseService)
            override val logoutNotifier: LogoutNotifier get() = graph.logoutNotifier
        }
        ProductComponent.instance = object : ProductComponent {
            override fun getSelectedProductAction(): GetSelectedProductAction = graph.getSelectedProductAction
            override fun getProductSelectionInteractor(): ProductSelectionInteractor = productSelectionInteractor
            override fun getSaveSelectedProductAction(): SaveSelectedProductAction = saveSelectedProductAction
            override fun getProductSelectionRepository(): SelectedProductIdListener = selectedProductIdListener
        }
        BootstrapModule.instance = object : BootstrapModule {
            override fun getMessageProvider(): GetAllProductsAction = getAllProductsAction
        }
        NotificationCenterHolder.instance = object : NotificationCenterHolder {
            override val notificationCenter: NotificationCenterApi get() = graph.notificationCenter
        }
        NotificationsFeature.instance = object : NotificationsFeature {
            override val notificationStream: NotificationSender get() = notificationSender
        }
        NotificationsHolder.instance = object : NotificationsHolder {
            override fun getNotifications(): UrlResolver = notificationCenter
        }
        EldeZoServiceProvider.instance = object : EldeZoServiceProvider {
            override fun getService(): EldeZoObserver = eldeZoObserver
        }
        registry.DismissedStore.instance = object : registry.DismissedStore {
            // Asks the store for the ids on every read.
            override val dismissedChainIds: Set<String> get() = dismissedNotifications.dismissedNotificationIds()
            // Reading the listeners builds the token store and consentManager, which starts
            // marketing.
            override fun tokenEventListeners(): Set<TokenEventListener> = graph.tokenEventListeners
        }
        AuthFeature.instance = object : AuthFeature {
            // Lazy inside the holder object, so the refresher is built on first use and kept from
            // then on.
            override val sessionRefresher: SessionRefreshing by lazy { AuthFactory().createSessionRefresher(userAuthRepository, passengerService) }
        }
        // Reading the lazy here makes the offset store at install, if it does not exist yet.
        ClockProvider.instance = timeOffsetProvider
        // One object with lazy members. AppModuleFactory, CoreDependencies and
        // core.referralDependencies all get it, so each referral action is built once.
        val referrals = object : CoreDependencies {
            override val referralsEnabled: SuspendQuery<Boolean> by lazy { ReferralsEnabledFetcher(bootstrapRepository) }
            // The getter and setter providers wrap the same preference, which defaults to false.
            override val referralPromptShown: ReferralPromptAction by lazy { ReferralPromptStateProvider(didShowReferralPrompt) }
            override val setReferralPromptShown: SetReferralPromptShown by lazy { ReferralPromptShownSetter(didShowReferralPrompt) }
        }
        AppModuleFactory.instance = referrals
        CoreDependencies.instance = referrals
        core.referralDependencies = object : network.NetworkModule {
            override fun suspendQuery() = referrals.referralsEnabled
            override fun voidAction() = referrals.setReferralPromptShown
        }
        SearchApis.instance = object : SearchApis {
            override val geocodingApi: GeocodingService get() = baseService
            // baseService serves as both APIs.
            override val venuesApi: VenuesService get() = baseService
        }
        ProductSelectionComponent.instance = object : ProductSelectionComponent {
            override fun getSaveSelectedProductAction(): SaveSelectedProductAction = saveSelectedProductAction
        }
        VoucherSyncProvider.instance = object : VoucherSyncProvider {
            override val sync: TicketingObserver get() = voucherSync
        }
        PurchaseChangeProvider.instance = object : PurchaseChangeProvider {
            override val changeSource: PurchaseChangeSourceContract get() = purchaseChangeSource
        }
        LocationProvider.instance = object : LocationProvider {
            // A new formatter on every call.
            override fun getLocationInfo(): AddressFormatter2 = AddressLineFormatter()
        }
        MarketingFacade.instance = object : MarketingFacade {
            // Most members hand out the graph's single instances. The lazy ones are built once per
            // facade object.
            override val flagHandler: FlagHandler get() = setMarketingMessageCenterAction
            override val keyedWorker: KeyedWorker get() = initializeMarketingAction
            override val flowSource: FlowSource get() = marketingStartup
            override val iterableWorker: IterableWorker by lazy { ChannelUpdaterFactory().createChannelUpdater(marketingTracker) }
            override val scheduledTask: ScheduledTask by lazy { MarketingStatusFetcherFactory().create(marketingTracker) }
            override val marketingConfigSource: MarketingConfigSource get() = graph.marketingConfigSource
            // Calls the module on every read and returns that handler's token.
            override val token: String get() = marketingModule.provideFirebaseMessagingHandler().token
            override val job: Job by lazy { OptOutFetcherFactory().create(marketingTracker) }
            override val flagTask: FlagTask get() = marketingFlagTask
            override val channelStateSource: ChannelStateSource get() = marketingChannelStateSource
            override val booleanSupplier: BooleanSupplier by lazy { MarketingConfigFactory().create(whiteLabelFeatures) }
            override val flagProcessor: FlagProcessor get() = setMarketingPushAction
            override val suspendWorker: SuspendWorker get() = deInitializeMarketingAction
        }
        LocationComponent.instance = object : LocationComponent {
            // This reader and the writer below take the same key. Both are made during install, as
            // is the requester, which makes the permission flow.
            override val locationCache = SharedPrefBooleanReader(sharedPreferences, SUPPRESS_LOCATION_RATIONALE_KEY)
            override val locationResults = LocationPermissionRequester(locationPermissionFlow)
            override val locationUpdates: LocationUpdates get() = graph.locationUpdates
            // Built on first read over the same permission action and locationUpdates that the
            // holder exposes.
            override val locationStatus by lazy { MyLocationFlowProvider(getLocationPermissionAction, graph.locationUpdates) }
            override val locationCallback = LocationPermissionRefresher(context, locationPermissionFlow)
            override val locationPermission = SharedPrefBooleanWriter(sharedPreferences, SUPPRESS_LOCATION_RATIONALE_KEY)
            override val settingsClient by lazy { locationRequestConfig.getSettingsClient2(context) }
            override val locationPermissionAction: GetLocationPermissionAction get() = getLocationPermissionAction
            override val locationRequest get() = graph.locationRequest
        }
        PaymentComponent.instance = object : PaymentComponent {
            // Each method returns the graph's single instance. getNetworkClient gives the money
            // formatter and getTokenizer the booking submitter.
            override fun getPaymentOptions(): ContentRenderer = formatPaymentMethodAction
            override fun getNetworkClient(): FormatMoneyAction = formatMoneyAction
            override fun getTokenizer(): PaymentSubmitter = purchaseBookingAction
            override fun getPaymentMethodsAction(): GetPaymentMethodsAction = graph.getPaymentMethodsAction
            override fun getPreferredMethodFinder(): FindPreferredPaymentMethodAction = findPreferredPaymentMethodAction
            override fun getPaymentMethodTypesAction(): GetPaymentMethodTypesAction = graph.getPaymentMethodTypesAction
        }
        app.payment6.NetworkComponent.instance = object : app.payment6.NetworkComponent {
            override fun getSettings(): FailureFetcher = getAvailablePersonalDiscountTypesAction
            override fun getNetworkClient(): FormatMoneyAction = formatMoneyAction
            // Returns the shared discount types and purchase instances.
            override fun getSecurityState(): TimedQuoteSource = purchasePersonalDiscountAction
        }
        SharedComponent.instance = object : SharedComponent {
            override val formatMoneyAction: FormatMoneyAction get() = graph.formatMoneyAction
            override val deletePreferencesAction: DeletePreferencesAction get() = graph.deletePreferencesAction
            override val logoutUserAction: LogoutUserAction get() = graph.logoutUserAction
        }
        StripeConfig.instance = object : StripeConfig {
            override val publishableKey: String get() = environment.stripePublishableKey
        }
        app.payment6.AppComponent.instance = object : app.payment6.AppComponent {
            // An empty object like this compiles only if the interface needs no members. Each call
            // returns a new one.
            override fun checkoutConfigProvider2() = object : CheckoutConfigProvider2 {}
            // A new refresher on every call, always over the one offline repository.
            // repositoryLookup works the same way.
            override fun repositoryRefresher(): RepositoryRefresher = RepositoryRefresherImpl(offlineRepository)
            override fun tokenizer() = object : Tokenizer {}
            override fun paymentMethodRepository(): PaymentMethodRepository = graph.paymentMethodRepository
            override fun paymentSetupLoader(): PaymentSetupLoader = graph.paymentSetupLoader
            override fun paypalSdk() = object : PaypalSdk {}
            override fun transactionScreenViewModelBinding() = object : TransactionScreenViewModelBinding {}
            override fun findPreferredPaymentMethodAction(): FindPreferredPaymentMethodAction = graph.findPreferredPaymentMethodAction
            override fun selectPaymentMethod() = object : SelectPaymentMethod {}
            override fun ensureSetupPaymentMethodUseCase() = object : EnsureSetupPaymentMethodUseCase {}
            override fun createPaypalClientTokenAction(): CreatePaypalClientTokenAction = graph.createPaypalClientTokenAction
            override fun marketNameProvider() = object : MarketNameProvider {}
            override fun paymentMethodTypeSupportDeterminer(): BootstrapRepositoryTypeChecker = graph.paymentMethodTypeSupportDeterminer
            override fun offlineDependencies() = object : OfflineDependencies {}
            override fun tipProcessor(): TipProcessor = graph.tipProcessor
            override fun paymentMethodTypeMappedProductsProvider() = object : PaymentMethodTypeMappedProductsProvider {}
            override fun addPaymentMethodCallback() = object : AddPaymentMethodCallback {}
            override fun addStripePaymentMethodAction(): AddStripePaymentMethodAction = graph.addStripePaymentMethodAction
            override fun getPaypalSecureElementAction(): GetPaypalSecureElementAction = graph.getPaypalSecureElementAction
            override fun remoteSettings() = object : RemoteSettings {}
            override fun paymentAnalytics() = object : PaymentAnalytics {}
            override fun bootstrapProvider() = object : BootstrapProvider {}
            override fun accountCache() = object : AccountCache {}
            override fun getPaymentMethodTypesAction(): GetPaymentMethodTypesAction = graph.getPaymentMethodTypesAction
            override fun repositoryLookup(): RepositoryLookup = RepositoryLookupImpl(offlineRepository)
            override fun transactionScreenBuilder() = object : TransactionScreenBuilder {}
            override fun paymentMethodExtractor() = object : PaymentMethodExtractor {}
            override fun paymentMethodsAction(): GetPaymentMethodsAction = graph.getPaymentMethodsAction
            override fun formatMoneyAction(): FormatMoneyAction = graph.formatMoneyAction
            override fun getCardState(): TicketItem2 = renewTicketingVoucherAction
            // A new resolver on each call, over the shared status resolver.
            override fun getSelectionState(): PaymentMethodHandler = AddPaymentMethodsResolver(paymentMethodStatusResolver)
            override fun getRefreshState() = object : SavePreferredPaymentMethodAction {
                // Writes to the store that findPreferredPaymentMethodAction reads, so a saved
                // choice is what the next lookup finds.
                override suspend fun invoke(paymentMethod: PaymentMethod?) = preferredPaymentMethodStore.saveRecord(paymentMethod)
            }
        }
        // Built during install, not on demand. This forces the registry, the products action, the
        // secure element action and rideRepository, and so the detector, bootstrapRepository and
        // both clients. After install() they therefore all exist.
        RideDetailsParams.dependencies = RideDetailsParams.Dependencies(
            RideDetailsBuilder(rideObserverRegistry, getAllProductsAction, formatMoneyAction, formatPaymentMethodAction, paymentSetupLoader),
            RidePaymentProcessor(getPaypalSecureElementAction, serviceModule.asCurrentRideService(baseService), rideRepository),
        )
        PaymentsComponent.instance = object : PaymentsComponent {
            // A new view model on each call. The repository it wraps is the shared store, so a
            // remove reloads the list every screen streams.
            override fun paymentMethodsViewModel() = PaymentMethodsViewModel(
                getPaymentsDataAction,
                RemovePaymentMethodAction(paymentMethodRepository),
                DiscountStreamProvider(paymentMethodRepository),
                getCreditsBalanceAction,
                getFormattedMyLanroDexAction,
                formatMoneyAction,
            )
        }
    }

    /**
     * The keys and the file name the graph's preference readers and writers agree on. The
     * rationale key is used both by LocationComponent's reader and by its writer.
     */
    private companion object {
        /** The preferences file of the offline data per organisation. */
        const val OFFLINE_REPOSITORY_PREFERENCES = "offline_repository"

        /** The preference that keeps the id of the product the user selected. */
        const val SELECTED_PRODUCT_ID_KEY = "selected_product_id"

        /** The preference that keeps whether the user asked not to see the location rationale again (the startup check reads it too). */
        const val SUPPRESS_LOCATION_RATIONALE_KEY = "suppressLocationPermissionRationale"

        /** The preference that keeps whether the referral prompt was shown. */
        const val DID_SHOW_REFERRAL_PROMPT_KEY = "didShowReferralPrompt"
    }
}
