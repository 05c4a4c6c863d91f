/*
 * Assembles the app's object graph with Dagger's runtime helpers. Builder gathers nineteen
 * required inputs, one module and eighteen dependency objects, creates five default modules, and
 * build() passes all twenty-four to AppComponentImpl. That constructor wires every provider field
 * in five initialize steps whose fixed order matters, since each step reads fields set by earlier
 * ones. DoubleCheck and SingleCheck providers cache what they create, while unwrapped factories
 * and the nested adapter classes cache nothing; each adapter forwards one dependency method and
 * rejects a null result. getComponent pulls the HomeScreen root, and that pull builds everything
 * it reaches, including a set of twenty-one feature objects.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.booking.AreaCheckSourceFactory;
import app.booking.AreaCheckerFactory;
import app.booking.AreaFetcherProvider;
import app.booking.AreaModule;
import app.booking.CardRepositoryFactory;
import app.booking.CartFactory;
import app.booking.DateFormatFactory;
import app.booking.DateSourceFactory;
import app.booking.DelegateProvider;
import app.booking.EmptyStateFactory;
import app.booking.FareFactory;
import app.booking.LocationGeocoderFactory;
import app.booking.OfferDetailsFactory;
import app.booking.PassRepositoryFactory;
import app.booking.PassengerSourceFactory;
import app.booking.PickupFactory;
import app.booking.PreferencesSettingsFactory;
import app.booking.PreferencesSourceFactory;
import app.booking.ProfileSourceFactory;
import app.booking.QuoteFactory;
import app.booking.ReceiptFactory;
import app.booking.RideActionsProvider;
import app.booking.ScreenProvider;
import app.booking.SettingsProvider;
import app.booking.TokenFactory;
import app.booking.TripFactory;
import app.booking.UserProfileSourceFactory;
import app.booking.VehicleFactory;

import app.data.repository.DataRepository;
import app.data.repository.RideObserverProvider;

import app.di.factories.BookingEntryFactory;
import app.di.factories.ElevenProviderFactory;
import app.di.factories.ExtendedSixProviderFactory;
import app.di.factories.HomeScreen;
import app.di.factories.QuadrupleFactory;
import app.di.factories.SevenProviderFactory;
import app.di.factories.SextupleFactory;
import app.di.factories.SingleFactory;

import app.format.ZoneDisplayInfo;
import app.format.DateTimeSnapshot;
import app.format.ItemFormatter;
import app.format.TimeComponent;
import app.format.DisplayFormatter;

import app.bootstrap.SessionProvider;
import app.bootstrap.SessionRepository;

import app.bootstrap3.BootstrapModule;
import app.bootstrap3.GetAllProductsAction;

import app.core.di.MarketingFacade;

import app.factory.AddressFormatter2;
import app.factory.LocationProvider;

import app.lock.LockController;
import app.lock.LockProvider;

import app.passenger.PassengerDatabaseFactory;
import app.passenger.PassengerModule;
import app.passenger.PassengerRepositoryFactory;

import app.selectedproduct.GetSelectedProductAction;
import app.selectedproduct.ProductSelectionInteractor;
import app.preferences.SelectedProductIdListener;
import app.selectedproduct.SaveSelectedProductAction;

import network.EldeZoService;
import network.RideService;
import api.client.ReceiptApi;
import api.client.TripApi;

import app.net.AppComponent;

import app.prefs.PreferencesHolder;

import app.config2.AppConfig;

import app.core2.CoreComponent;

import app.location.LocationComponent;

import app.notification.ChannelStatus;
import app.notification.NotificationComponent;

import app.di3.AppGraph;

import app.userprofile.UserProfileRepository2;

import app.eldezo.notification.UrlResolver;
import app.eldezo.notification.NotificationsHolder;

import app.product.ProductComponent;

import app.payment6.FormatMoneyAction;
import app.payment6.PaymentComponent;
import app.payment6.PaymentSubmitter;
import app.payment6.ResultProvider;
import app.payment6.FindPreferredPaymentMethodAction;
import app.payment6.ProductSource;

import app.booking.ui.CoordinatorFactory;
import app.booking.ui.ReducerFactory;
import app.booking.ui.ScreenFactory;

import location.LocationRefreshAction;
import location.GetLocationPermissionAction;
import location.RequestLocationPermissionAction;

import marketing.ChannelStateSource;

import notifications2.NotificationSender;
import notifications2.NotificationsFeature;

import prebooking.AreaSourceFactory;
import prebooking.BookingFactory;
import prebooking.CardSourceFactory;
import prebooking.ConfigSourceFactory;
import prebooking.DbSourceFactory;
import prebooking.FareSourceFactory;
import prebooking.FeatureProvider;
import prebooking.GeocoderResultFactory;
import prebooking.LocationSourceFactory;
import prebooking.LockStateFactory;
import prebooking.LoggerFactory;
import prebooking.NotificationSenderFactory;
import prebooking.PaymentMenuItemsFactory;
import prebooking.PaymentSourceFactory;
import prebooking.ProductSelectionFactory;
import prebooking.ProductSourceFactory;
import prebooking.QuoteSourceFactory;
import prebooking.ReceiptSourceFactory;
import prebooking.SolroLioSheetFactory;
import prebooking.RideObserverSourceFactory;
import prebooking.EldeZoFactory;
import prebooking.SelectionLoaderFactory;
import prebooking.SessionFactory;
import prebooking.SessionRepositoryFactory;
import prebooking.StateFactory;
import prebooking.TrackerFactory;
import prebooking.TripStateFactory;
import prebooking.VehicleSourceFactory;

import ride.creation.bottomsheet.BookingEntrySourceFactory;
import ride.creation.bottomsheet.DeliverySourceFactory;
import ride.creation.bottomsheet.LocationSelectionFactory;
import ride.creation.bottomsheet.LocationSelectionSourceFactory;
import ride.creation.bottomsheet.PaymentMethodSourceFactory;
import ride.creation.bottomsheet.PickupSheetFactory;
import ride.creation.bottomsheet.EldeZoSourceFactory;
import ride.creation.bottomsheet.SelectionFactory;
import ride.creation.bottomsheet.SelectionSourceFactory;
import ride.creation.bottomsheet.TripStateSourceFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import java.util.Locale;

/**
 * Only static members live here and the class is abstract, so nothing creates it directly; callers
 * go through builder() and use the ComponentProvider that build() returns.
 */
public abstract class DaggerAppComponent {

    /**
     * Each call hands out a new Builder whose fields all start null, so two builders never share
     * inputs or module instances.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every setter returns this builder so calls can chain. Each dependency field has two setter
     * names, for example authComponent and lockProvider; both write the same field, so when a
     * caller uses both, the value from the later call is the one build() sees.
     */
    public static final class Builder {
        /**
         * The only module with no default: build() checks it before anything else and throws if it
         * was never set.
         */
        private SolroLioModule appModule;

        /**
         * No setter here writes this field or the four module fields after it, so they stay null
         * until build() creates default instances; a second build() on the same builder finds them
         * set and reuses those same module objects in the new graph.
         */
        private GeocoderFactory geocoderModule;

        private DelegateProvider delegateModule;

        private PassengerModule passengerModule;

        private LocationSelectionFactory locationSelectionModule;

        private AreaModule areaModule;

        /**
         * This and the seventeen fields after it hold the dependency objects the graph reads
         * through its nested adapter classes; build() requires every one of them, and the wrapped
         * objects are only called later, when a provider's get() runs.
         */
        private RideObserverProvider configComponent;

        private ProductComponent analyticsComponent;

        private CoreComponent coreComponent;

        private PreferencesHolder sessionComponent;

        private LockProvider authComponent;

        private PaymentComponent apiComponent;

        private BootstrapModule cacheComponent;

        private MarketingFacade eventComponent;

        private LocationComponent dbComponent;

        private NotificationsFeature mediaComponent;

        private AppConfig localeComponent;

        private NotificationsHolder billingComponent;

        private AppGraph imageComponent;

        private AppComponent prefsComponent;

        private SessionProvider adsComponent;

        private TimeComponent networkComponent;

        private LocationProvider trackingComponent;

        private NotificationComponent scheduleComponent;

        private Builder() {
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException right here on a null argument, so
         * a missing value fails at the call site rather than later in build(); the seventeen other
         * dependency setters below follow the same rule.
         */
        public Builder appModule(SolroLioModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder configComponent(RideObserverProvider configComponent) {
            this.configComponent = Preconditions.checkNotNull(configComponent);
            return this;
        }

        public Builder analyticsComponent(ProductComponent analyticsComponent) {
            this.analyticsComponent = Preconditions.checkNotNull(analyticsComponent);
            return this;
        }

        public Builder coreComponent(CoreComponent coreComponent) {
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }

        public Builder sessionComponent(PreferencesHolder sessionComponent) {
            this.sessionComponent = Preconditions.checkNotNull(sessionComponent);
            return this;
        }

        public Builder authComponent(LockProvider authComponent) {
            this.authComponent = Preconditions.checkNotNull(authComponent);
            return this;
        }

        public Builder apiComponent(PaymentComponent apiComponent) {
            this.apiComponent = Preconditions.checkNotNull(apiComponent);
            return this;
        }

        public Builder cacheComponent(BootstrapModule cacheComponent) {
            this.cacheComponent = Preconditions.checkNotNull(cacheComponent);
            return this;
        }

        public Builder eventComponent(MarketingFacade eventComponent) {
            this.eventComponent = Preconditions.checkNotNull(eventComponent);
            return this;
        }

        public Builder dbComponent(LocationComponent dbComponent) {
            this.dbComponent = Preconditions.checkNotNull(dbComponent);
            return this;
        }

        public Builder mediaComponent(NotificationsFeature mediaComponent) {
            this.mediaComponent = Preconditions.checkNotNull(mediaComponent);
            return this;
        }

        public Builder localeComponent(AppConfig localeComponent) {
            this.localeComponent = Preconditions.checkNotNull(localeComponent);
            return this;
        }

        public Builder billingComponent(NotificationsHolder billingComponent) {
            this.billingComponent = Preconditions.checkNotNull(billingComponent);
            return this;
        }

        public Builder imageComponent(AppGraph imageComponent) {
            this.imageComponent = Preconditions.checkNotNull(imageComponent);
            return this;
        }

        public Builder prefsComponent(AppComponent prefsComponent) {
            this.prefsComponent = Preconditions.checkNotNull(prefsComponent);
            return this;
        }

        public Builder adsComponent(SessionProvider adsComponent) {
            this.adsComponent = Preconditions.checkNotNull(adsComponent);
            return this;
        }

        public Builder networkComponent(TimeComponent networkComponent) {
            this.networkComponent = Preconditions.checkNotNull(networkComponent);
            return this;
        }

        public Builder trackingComponent(LocationProvider trackingComponent) {
            this.trackingComponent = Preconditions.checkNotNull(trackingComponent);
            return this;
        }

        public Builder scheduleComponent(NotificationComponent scheduleComponent) {
            this.scheduleComponent = Preconditions.checkNotNull(scheduleComponent);
            return this;
        }

        /**
         * Alias that routes through appModule(...), so it carries the same null check and writes
         * the same field; the alias setters that follow do the same for their paired fields.
         */
        public Builder solroLioModule(SolroLioModule solroLioModule) {
            return appModule(solroLioModule);
        }

        public Builder rideObserverProvider(RideObserverProvider rideObserverProvider) {
            return configComponent(rideObserverProvider);
        }

        public Builder deviceComponent(ProductComponent deviceComponent) {
            return analyticsComponent(deviceComponent);
        }

        /**
         * The core component reads the context and the application from the provider at each call.
         */
        public Builder contextProvider(final app.core2.ContextProvider contextProvider) {
            // Only the provider reference is checked now. A null context or application returned
            // by it is caught later, when ContextProvider or ApplicationProvider inside the graph
            // calls checkNotNullFromComponent and throws NullPointerException on that get().
            Preconditions.checkNotNull(contextProvider);
            // The wrapper is stored as coreComponent, so calling coreComponent(...) afterwards
            // replaces it, and calling this method after coreComponent(...) replaces that earlier
            // value instead.
            return coreComponent(new CoreComponent() {
                @Override
                public Context getContext() {
                    return contextProvider.getContext();
                }

                @Override
                public Application getApplication() {
                    return contextProvider.getApplication();
                }
            });
        }

        public Builder preferencesHolder(PreferencesHolder preferencesHolder) {
            return sessionComponent(preferencesHolder);
        }

        public Builder lockProvider(LockProvider lockProvider) {
            return authComponent(lockProvider);
        }

        public Builder appComponent(PaymentComponent appComponent) {
            return apiComponent(appComponent);
        }

        public Builder bootstrapModule(BootstrapModule bootstrapModule) {
            return cacheComponent(bootstrapModule);
        }

        public Builder marketingFacade(MarketingFacade marketingFacade) {
            return eventComponent(marketingFacade);
        }

        public Builder locationComponent(LocationComponent locationComponent) {
            return dbComponent(locationComponent);
        }

        public Builder notificationsFeature(NotificationsFeature notificationsFeature) {
            return mediaComponent(notificationsFeature);
        }

        public Builder appConfig(AppConfig appConfig) {
            return localeComponent(appConfig);
        }

        public Builder notificationsHolder(NotificationsHolder notificationsHolder) {
            return billingComponent(notificationsHolder);
        }

        public Builder appGraph(AppGraph appGraph) {
            return imageComponent(appGraph);
        }

        public Builder netAppComponent(AppComponent netAppComponent) {
            return prefsComponent(netAppComponent);
        }

        public Builder sessionProvider(SessionProvider sessionProvider) {
            return adsComponent(sessionProvider);
        }

        public Builder timeComponent(TimeComponent timeComponent) {
            return networkComponent(timeComponent);
        }

        public Builder locationProvider(LocationProvider locationProvider) {
            return trackingComponent(locationProvider);
        }

        public Builder notificationDefaults(NotificationComponent notificationDefaults) {
            return scheduleComponent(notificationDefaults);
        }

        /**
         * Checks run in a fixed order: appModule first, then default modules are filled in, then
         * the eighteen dependencies. The first unset one ends the build with an
         * IllegalStateException naming its class; if both authComponent and cacheComponent were
         * missing, the error names LockProvider and cacheComponent is never reached.
         */
        public ComponentProvider build() {
            Preconditions.checkBuilderRequirement(this.appModule, SolroLioModule.class);
            // Default modules are created with their no-argument constructors only when the field
            // is still null; nothing else is read to build them.
            if (this.geocoderModule == null) {
                this.geocoderModule = new GeocoderFactory();
            }
            if (this.delegateModule == null) {
                this.delegateModule = new DelegateProvider();
            }
            if (this.passengerModule == null) {
                this.passengerModule = new PassengerModule();
            }
            if (this.locationSelectionModule == null) {
                this.locationSelectionModule = new LocationSelectionFactory();
            }
            if (this.areaModule == null) {
                this.areaModule = new AreaModule();
            }
            // Each check throws when its field is null, and the message names the class given as
            // the second argument, which tells the caller which setter was skipped.
            Preconditions.checkBuilderRequirement(this.configComponent, RideObserverProvider.class);
            Preconditions.checkBuilderRequirement(this.analyticsComponent, ProductComponent.class);
            Preconditions.checkBuilderRequirement(this.coreComponent, CoreComponent.class);
            Preconditions.checkBuilderRequirement(this.sessionComponent, PreferencesHolder.class);
            Preconditions.checkBuilderRequirement(this.authComponent, LockProvider.class);
            Preconditions.checkBuilderRequirement(this.apiComponent, PaymentComponent.class);
            Preconditions.checkBuilderRequirement(this.cacheComponent, BootstrapModule.class);
            Preconditions.checkBuilderRequirement(this.eventComponent, MarketingFacade.class);
            Preconditions.checkBuilderRequirement(this.dbComponent, LocationComponent.class);
            Preconditions.checkBuilderRequirement(this.mediaComponent, NotificationsFeature.class);
            Preconditions.checkBuilderRequirement(this.localeComponent, AppConfig.class);
            Preconditions.checkBuilderRequirement(this.billingComponent, NotificationsHolder.class);
            Preconditions.checkBuilderRequirement(this.imageComponent, AppGraph.class);
            Preconditions.checkBuilderRequirement(this.prefsComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.adsComponent, SessionProvider.class);
            Preconditions.checkBuilderRequirement(this.networkComponent, TimeComponent.class);
            Preconditions.checkBuilderRequirement(this.trackingComponent, LocationProvider.class);
            Preconditions.checkBuilderRequirement(this.scheduleComponent, NotificationComponent.class);
            // Constructing the implementation only wires providers: the nested adapters store
            // references without calling the dependency objects, so those objects' methods first
            // run when getComponent() or another get() asks for a value.
            return new AppComponentImpl(appModule, geocoderModule, delegateModule, passengerModule, locationSelectionModule, areaModule, configComponent, analyticsComponent, coreComponent, sessionComponent, authComponent, apiComponent, cacheComponent, eventComponent, dbComponent, mediaComponent, localeComponent, billingComponent, imageComponent, prefsComponent, adsComponent, networkComponent, trackingComponent, scheduleComponent);
        }
    }

    /**
     * Holds the whole provider graph for one component. Fields use the raw
     * dagger.internal.Provider type, so each get() returns Object, which is why getComponent casts
     * its result.
     */
    private static final class AppComponentImpl implements ComponentProvider {
        private final AppComponentImpl appComponentImpl = this;

        /**
         * Holds a ProfileProvider over dbComponent; repositoryProvider and
         * paymentMenuItemsProvider read it, so it must be assigned before either of them.
         */
        Provider requestLocationPermissionActionProvider;

        /**
         * Wrapped in DoubleCheck and passed to twenty-two factories, so every consumer in this
         * component shares one instance of whatever RepositoryFactory builds.
         */
        Provider repositoryProvider;

        Provider serviceProvider;

        Provider notificationSenderProvider;

        Provider notificationSenderFeatureProvider;

        Provider passApiProvider;

        Provider passRepositoryProvider;

        Provider applicationProvider;

        Provider passengerDatabaseProvider;

        Provider passengerRepositoryProvider;

        Provider passengerSourceProvider;

        Provider timeFormatterProvider;

        Provider dateFormatProvider;

        /**
         * DoubleCheck scoped and read by vehicleSourceProvider, stateProvider, uiScreenProvider
         * and productSourceProvider, which therefore share one data source object.
         */
        Provider dataSourceProvider;

        /**
         * DoubleCheck scoped and read by seven factories, among them stateProvider,
         * bookingProvider, cardSourceProvider and paymentSourceProvider, all of which get the same
         * store object.
         */
        Provider storeProvider;

        Provider userCountryRepositoryProvider;

        Provider paymentTypesRepositoryProvider;

        Provider preferredMethodFinderProvider;

        Provider sharedPreferencesProvider;

        Provider preferencesStoreProvider;

        Provider rideActionsSourceProvider;

        Provider tokenSourceProvider;

        Provider configurationProvider;

        Provider vehicleSourceProvider;

        Provider stateProvider;

        Provider contextProvider;

        Provider localeProvider;

        /**
         * Holds a SingleCheck provider; unlike the DoubleCheck fields it caches without a lock.
         */
        Provider geocoderProvider;

        Provider locationInfoProvider;

        Provider locationGeocoderProvider;

        Provider geocoderResultProvider;

        Provider fareSourceProvider;

        Provider permissionRequesterProvider;

        Provider paymentMenuItemsProvider;

        /**
         * Passed twice to ElevenProviderFactory and twice to SextupleFactory; because it is
         * DoubleCheck scoped, both argument slots in each call receive the very same object.
         */
        Provider trackerProvider;

        Provider featureInstanceProvider;

        Provider stringProvider;

        Provider getSelectedProductActionProvider;

        Provider productGatewayProvider;

        Provider productScreenProvider;

        Provider saveSelectedProductActionProvider;

        Provider offerDetailsProvider;

        Provider productSelectionInteractorProvider;

        Provider productSelectionRepositoryProvider;

        Provider areaCheckerProvider;

        Provider areaCheckSourceProvider;

        Provider areaProvider;

        Provider bookingProvider;

        Provider dateProviderProvider;

        Provider tripProvider;

        Provider tripStateProvider;

        Provider settingsHolderProvider;

        Provider fareProvider;

        Provider eldeZoProvider;

        Provider productSelectionProvider;

        /**
         * Holds a lambda rather than an adapter class, so it builds a new object on every get().
         */
        Provider locationCallbackProvider;

        Provider dbSourceProvider;

        Provider userRepositoryProvider;

        Provider userProfileSourceProvider;

        Provider vehicleProvider;

        Provider cartProvider;

        Provider sessionFeatureProvider;

        Provider preferencesCacheProvider;

        Provider preferencesSourceProvider;

        Provider preferencesSettingsProvider;

        Provider sessionRepositoryFeatureProvider;

        Provider paymentGatewayProvider;

        Provider mediaApiProvider;

        Provider profileSourceProvider;

        Provider dateSourceProvider;

        Provider notificationsProvider;

        Provider uiScreenProvider;

        Provider adRepositoryProvider;

        Provider locationSourceProvider;

        Provider rangeFormatterProvider;

        Provider coordinatorProvider;

        Provider cardRepositoryProvider;

        Provider cardSourceProvider;

        Provider tripGatewayProvider;

        Provider quoteProvider;

        Provider receiptApiProvider;

        Provider pickupProvider;

        Provider quoteSourceProvider;

        Provider distanceReaderProvider;

        Provider rideObserverSourceProvider;

        /**
         * Declared here but assigned in initialize2, because bookingProvider, set later in that
         * same method, takes it as an input; receiptProvider in initialize4 reads it too.
         */
        Provider sessionRepositoryProvider;

        Provider channelStatusProvider;

        Provider networkStateProvider;

        Provider receiptProvider;

        Provider receiptSourceProvider;


        /**
         * Not wrapped in DoubleCheck, so each get() builds a new Set; its twenty-one element
         * providers are all DoubleCheck scoped, so every such set holds the same instances.
         */
        Provider featureSetProvider;

        /**
         * This field and the eight after it are assigned in initialize4 and read by
         * solroLioSheetProvider in initialize5.
         */
        Provider bookingEntryProvider;

        Provider bookingEntrySourceProvider;

        Provider tripStateSourceProvider;

        Provider eldeZoSourceProvider;

        Provider selectionSourceProvider;

        Provider selectionProvider;

        Provider paymentMethodSourceProvider;

        Provider deliverySourceProvider;

        Provider locationSelectionSourceProvider;

        Provider reducerProvider;

        Provider quadrupleProvider;

        Provider pickupSheetProvider;

        Provider solroLioSheetProvider;

        Provider singleProvider;

        Provider paymentSourceProvider;

        Provider productSourceProvider;

        Provider configSourceProvider;

        Provider elevenProvider;

        Provider selectionLoaderProvider;

        Provider areaSourceProvider;

        Provider extendedSixProvider;

        Provider lockControllerProvider;

        Provider channelStateSourceProvider;

        Provider lockStateProvider;

        Provider loggerProvider;

        Provider sextupleProvider;

        /**
         * The root of the graph and the last field assigned; getComponent reads only this field.
         */
        Provider homeScreenProvider;

        /**
         * Receives all twenty-four inputs from Builder.build() and passes each unchanged to the
         * five initialize methods.
         */
        AppComponentImpl(SolroLioModule appModuleParam,
                GeocoderFactory geocoderModuleParam, DelegateProvider delegateModuleParam,
                PassengerModule passengerModuleParam,
                LocationSelectionFactory locationSelectionModuleParam, AreaModule areaModuleParam,
                RideObserverProvider configComponentParam,
                ProductComponent analyticsComponentParam, CoreComponent coreComponentParam,
                PreferencesHolder sessionComponentParam, LockProvider authComponentParam,
                PaymentComponent apiComponentParam, BootstrapModule cacheComponentParam,
                MarketingFacade eventComponentParam, LocationComponent dbComponentParam,
                NotificationsFeature mediaComponentParam, AppConfig localeComponentParam,
                NotificationsHolder billingComponentParam, AppGraph imageComponentParam,
                AppComponent prefsComponentParam, SessionProvider adsComponentParam,
                TimeComponent networkComponentParam, LocationProvider trackingComponentParam,
                NotificationComponent scheduleComponentParam) {

            // The five calls must keep this order. Each step reads provider fields set by earlier
            // steps, for example initialize5 reads uiScreenProvider from initialize3 and
            // coordinatorProvider from initialize4; a field read before its assignment is still
            // null and would be handed to a factory as null.
            initialize(appModuleParam, geocoderModuleParam, delegateModuleParam, passengerModuleParam, locationSelectionModuleParam, areaModuleParam, configComponentParam, analyticsComponentParam, coreComponentParam, sessionComponentParam, authComponentParam, apiComponentParam, cacheComponentParam, eventComponentParam, dbComponentParam, mediaComponentParam, localeComponentParam, billingComponentParam, imageComponentParam, prefsComponentParam, adsComponentParam, networkComponentParam, trackingComponentParam, scheduleComponentParam);
            initialize2(appModuleParam, geocoderModuleParam, delegateModuleParam, passengerModuleParam, locationSelectionModuleParam, areaModuleParam, configComponentParam, analyticsComponentParam, coreComponentParam, sessionComponentParam, authComponentParam, apiComponentParam, cacheComponentParam, eventComponentParam, dbComponentParam, mediaComponentParam, localeComponentParam, billingComponentParam, imageComponentParam, prefsComponentParam, adsComponentParam, networkComponentParam, trackingComponentParam, scheduleComponentParam);
            initialize3(appModuleParam, geocoderModuleParam, delegateModuleParam, passengerModuleParam, locationSelectionModuleParam, areaModuleParam, configComponentParam, analyticsComponentParam, coreComponentParam, sessionComponentParam, authComponentParam, apiComponentParam, cacheComponentParam, eventComponentParam, dbComponentParam, mediaComponentParam, localeComponentParam, billingComponentParam, imageComponentParam, prefsComponentParam, adsComponentParam, networkComponentParam, trackingComponentParam, scheduleComponentParam);
            initialize4(appModuleParam, geocoderModuleParam, delegateModuleParam, passengerModuleParam, locationSelectionModuleParam, areaModuleParam, configComponentParam, analyticsComponentParam, coreComponentParam, sessionComponentParam, authComponentParam, apiComponentParam, cacheComponentParam, eventComponentParam, dbComponentParam, mediaComponentParam, localeComponentParam, billingComponentParam, imageComponentParam, prefsComponentParam, adsComponentParam, networkComponentParam, trackingComponentParam, scheduleComponentParam);
            initialize5(appModuleParam, geocoderModuleParam, delegateModuleParam, passengerModuleParam, locationSelectionModuleParam, areaModuleParam, configComponentParam, analyticsComponentParam, coreComponentParam, sessionComponentParam, authComponentParam, apiComponentParam, cacheComponentParam, eventComponentParam, dbComponentParam, mediaComponentParam, localeComponentParam, billingComponentParam, imageComponentParam, prefsComponentParam, adsComponentParam, networkComponentParam, trackingComponentParam, scheduleComponentParam);
        }

        private void initialize(final SolroLioModule appModuleParam,
                final GeocoderFactory geocoderModuleParam,
                final DelegateProvider delegateModuleParam, final PassengerModule passengerModuleParam,
                final LocationSelectionFactory locationSelectionModuleParam,
                final AreaModule areaModuleParam, final RideObserverProvider configComponentParam,
                final ProductComponent analyticsComponentParam, CoreComponent coreComponentParam,
                PreferencesHolder sessionComponentParam, LockProvider authComponentParam,
                PaymentComponent apiComponentParam, BootstrapModule cacheComponentParam,
                MarketingFacade eventComponentParam, LocationComponent dbComponentParam,
                NotificationsFeature mediaComponentParam, AppConfig localeComponentParam,
                NotificationsHolder billingComponentParam, AppGraph imageComponentParam,
                AppComponent prefsComponentParam, SessionProvider adsComponentParam,
                TimeComponent networkComponentParam, LocationProvider trackingComponentParam,
                NotificationComponent scheduleComponentParam) {
            // Adapters are created before the scoped factories that take them, and within this
            // method each line reads only fields assigned on earlier lines or passed in as
            // parameters.
            this.requestLocationPermissionActionProvider = new ProfileProvider(dbComponentParam);
            // DoubleCheck makes the first get() create the value under a lock and every later
            // get() return that same value, even across threads.
            this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(appModuleParam, requestLocationPermissionActionProvider));
            this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(appModuleParam));
            this.notificationSenderProvider = new MediaProvider(mediaComponentParam);
            this.notificationSenderFeatureProvider = DoubleCheck.provider(NotificationSenderFactory.create(notificationSenderProvider));
            this.passApiProvider = new ResourceProvider(prefsComponentParam);
            // Not wrapped in DoubleCheck or SingleCheck, so whatever PassRepositoryFactory returns
            // is not cached at this level; the scoped stateProvider is its only reader.
            this.passRepositoryProvider = PassRepositoryFactory.create(passApiProvider);
            this.applicationProvider = new ApplicationProvider(coreComponentParam);
            // The database provider is scoped, so every repository built through
            // passengerRepositoryProvider, which is unscoped, is handed the same database object.
            this.passengerDatabaseProvider = DoubleCheck.provider(PassengerDatabaseFactory.create(passengerModuleParam, applicationProvider));
            this.passengerRepositoryProvider = PassengerRepositoryFactory.create(passengerModuleParam, passengerDatabaseProvider);
            this.passengerSourceProvider = PassengerSourceFactory.create(passengerRepositoryProvider);
            // timeFormatterProvider fetches the formatter from networkComponent on every get();
            // dateFormatProvider over it adds no caching of its own.
            this.timeFormatterProvider = new DisplayProvider(networkComponentParam);
            this.dateFormatProvider = DateFormatFactory.create(timeFormatterProvider);
            // The providers built from appModuleParam alone or with one adapter (repository,
            // service, data source, store, preferences store, configuration, string and, in
            // initialize3, preferences cache) are all DoubleCheck scoped, so each yields one
            // object per component.
            this.dataSourceProvider = DoubleCheck.provider(DataSourceFactory.create(appModuleParam));
            this.storeProvider = DoubleCheck.provider(StoreFactory.create(appModuleParam));
            this.userCountryRepositoryProvider = new UserProvider(apiComponentParam);
            this.paymentTypesRepositoryProvider = new PaymentTypesProvider(apiComponentParam);
            this.preferredMethodFinderProvider = new TokenProvider(apiComponentParam);
            // The same shared preferences source backs two separate scoped objects:
            // preferencesStoreProvider on the next line and preferencesCacheProvider in
            // initialize3, each cached on its own.
            this.sharedPreferencesProvider = new PreferencesProvider(sessionComponentParam);
            this.preferencesStoreProvider = DoubleCheck.provider(PreferencesStoreFactory.create(appModuleParam, sharedPreferencesProvider));
            // Combines the three payment adapters created just above with the scoped preferences
            // store; it is unscoped and read only by vehicleSourceProvider.
            this.rideActionsSourceProvider = RideActionsProvider.create(userCountryRepositoryProvider, paymentTypesRepositoryProvider, preferredMethodFinderProvider, preferencesStoreProvider);
            this.tokenSourceProvider = TokenFactory.create(preferencesStoreProvider);
            this.configurationProvider = DoubleCheck.provider(ConfigFactory.create(appModuleParam));
            // All six inputs are assigned earlier in this method; moving this line above any of
            // them would pass a null provider to the factory.
            this.vehicleSourceProvider = DoubleCheck.provider(VehicleSourceFactory.create(repositoryProvider, rideActionsSourceProvider, tokenSourceProvider, dataSourceProvider, configurationProvider, serviceProvider));
            // Seven inputs, all from this method; the result is also one of the twenty-one
            // elements of featureSetProvider and is read by deliverySourceProvider in initialize4.
            this.stateProvider = DoubleCheck.provider(StateFactory.create(repositoryProvider, passRepositoryProvider, passengerSourceProvider, dateFormatProvider, dataSourceProvider, storeProvider, vehicleSourceProvider));
        }

        private void initialize2(final SolroLioModule appModuleParam,
                final GeocoderFactory geocoderModuleParam,
                final DelegateProvider delegateModuleParam, final PassengerModule passengerModuleParam,
                final LocationSelectionFactory locationSelectionModuleParam,
                final AreaModule areaModuleParam, final RideObserverProvider configComponentParam,
                final ProductComponent analyticsComponentParam, CoreComponent coreComponentParam,
                PreferencesHolder sessionComponentParam, LockProvider authComponentParam,
                PaymentComponent apiComponentParam, BootstrapModule cacheComponentParam,
                MarketingFacade eventComponentParam, LocationComponent dbComponentParam,
                NotificationsFeature mediaComponentParam, AppConfig localeComponentParam,
                NotificationsHolder billingComponentParam, AppGraph imageComponentParam,
                AppComponent prefsComponentParam, SessionProvider adsComponentParam,
                TimeComponent networkComponentParam, LocationProvider trackingComponentParam,
                NotificationComponent scheduleComponentParam) {
            // This step depends on initialize having set repositoryProvider, storeProvider,
            // requestLocationPermissionActionProvider and passApiProvider.
            this.contextProvider = new ContextProvider(coreComponentParam);
            this.localeProvider = new LocaleProvider(localeComponentParam);
            // SingleCheck caches the first value it gets but takes no lock, so two threads making
            // the first call together may each build a geocoder before one is kept.
            this.geocoderProvider = SingleCheck.provider(GeocoderFactory2.create(geocoderModuleParam, contextProvider, localeProvider));
            this.locationInfoProvider = new TrackingProvider(trackingComponentParam);
            this.locationGeocoderProvider = SingleCheck.provider(LocationGeocoderFactory.create(geocoderProvider, locationInfoProvider));
            // geocoderResultProvider is DoubleCheck scoped over two SingleCheck providers, so
            // after its first get() it keeps returning one result object.
            this.geocoderResultProvider = DoubleCheck.provider(GeocoderResultFactory.create(locationGeocoderProvider));
            this.fareSourceProvider = DoubleCheck.provider(FareSourceFactory.create(repositoryProvider));
            this.permissionRequesterProvider = new ConfigProvider(dbComponentParam);
            this.paymentMenuItemsProvider = DoubleCheck.provider(PaymentMenuItemsFactory.create(repositoryProvider, requestLocationPermissionActionProvider, permissionRequesterProvider, storeProvider));
            this.trackerProvider = DoubleCheck.provider(TrackerFactory.create(repositoryProvider));
            // FeatureProvider.getInstance() supplies the factory itself; DoubleCheck then keeps
            // the first object that factory produces.
            this.featureInstanceProvider = DoubleCheck.provider(FeatureProvider.getInstance());
            this.stringProvider = DoubleCheck.provider(StringFactory.create(appModuleParam));
            // ClockProvider's value reaches bookingProvider here and quoteProvider and
            // pickupProvider in initialize4; the three adapters after it also read
            // analyticsComponent, each through a different method.
            this.getSelectedProductActionProvider = new ClockProvider(analyticsComponentParam);
            this.productGatewayProvider = new CacheProvider(cacheComponentParam);
            // productGatewayProvider feeds both productScreenProvider and offerDetailsProvider; as
            // an adapter it calls cacheComponent again on each get().
            this.productScreenProvider = ScreenProvider.create(productGatewayProvider);
            this.saveSelectedProductActionProvider = new ScheduleProvider(analyticsComponentParam);
            this.offerDetailsProvider = OfferDetailsFactory.create(productGatewayProvider, saveSelectedProductActionProvider);
            this.productSelectionInteractorProvider = new BillingProvider(analyticsComponentParam);
            this.productSelectionRepositoryProvider = new AuthProvider(analyticsComponentParam);
            // areaCheckerProvider is SingleCheck scoped and read by six providers, among them
            // cartProvider, sessionFeatureProvider, quoteSourceProvider and
            // selectionLoaderProvider, so outside a racing first call they all share one checker.
            this.areaCheckerProvider = SingleCheck.provider(AreaCheckerFactory.create(delegateModuleParam));
            this.areaCheckSourceProvider = AreaCheckSourceFactory.create(areaCheckerProvider);
            this.areaProvider = AreaFetcherProvider.create(areaModuleParam);
            // Assigned here rather than next to its declaration because bookingProvider on the
            // next line needs it.
            this.sessionRepositoryProvider = new SessionRepositoryProvider(adsComponentParam);
            // Eleven inputs, all assigned above or in initialize. bookingEntryProvider,
            // extendedSixProvider, sextupleProvider and the feature set all read this one
            // DoubleCheck provider, so they share a single booking object.
            this.bookingProvider = DoubleCheck.provider(BookingFactory.create(stringProvider, repositoryProvider, getSelectedProductActionProvider, productScreenProvider, offerDetailsProvider, productSelectionInteractorProvider, productSelectionRepositoryProvider, areaCheckSourceProvider, areaProvider, storeProvider, sessionRepositoryProvider));
            this.dateProviderProvider = new NetworkProvider(networkComponentParam);
            // tripProvider feeds tripStateProvider at the start of initialize3, which is why this
            // line must run in initialize2 or earlier.
            this.tripProvider = SingleCheck.provider(TripFactory.create(dateProviderProvider));
        }

        private void initialize3(final SolroLioModule appModuleParam,
                final GeocoderFactory geocoderModuleParam,
                final DelegateProvider delegateModuleParam, final PassengerModule passengerModuleParam,
                final LocationSelectionFactory locationSelectionModuleParam,
                final AreaModule areaModuleParam, final RideObserverProvider configComponentParam,
                final ProductComponent analyticsComponentParam, CoreComponent coreComponentParam,
                PreferencesHolder sessionComponentParam, LockProvider authComponentParam,
                PaymentComponent apiComponentParam, BootstrapModule cacheComponentParam,
                MarketingFacade eventComponentParam, LocationComponent dbComponentParam,
                NotificationsFeature mediaComponentParam, AppConfig localeComponentParam,
                NotificationsHolder billingComponentParam, AppGraph imageComponentParam,
                AppComponent prefsComponentParam, SessionProvider adsComponentParam,
                TimeComponent networkComponentParam, LocationProvider trackingComponentParam,
                NotificationComponent scheduleComponentParam) {
            // Needs tripProvider from initialize2; the result is read by tripStateSourceProvider,
            // elevenProvider and the feature set.
            this.tripStateProvider = DoubleCheck.provider(TripStateFactory.create(repositoryProvider, tripProvider));
            // settingsHolderProvider reuses passApiProvider from initialize, and both fareProvider
            // and sessionFeatureProvider read it.
            this.settingsHolderProvider = SingleCheck.provider(SettingsProvider.create(passApiProvider));
            this.fareProvider = FareFactory.create(settingsHolderProvider);
            // eldeZoProvider combines repository, formatter, date provider, fare and notification
            // sender; it is a feature set element and is also read by eldeZoSourceProvider and
            // elevenProvider.
            this.eldeZoProvider = DoubleCheck.provider(EldeZoFactory.create(repositoryProvider, timeFormatterProvider, dateProviderProvider, fareProvider, notificationSenderProvider));
            this.productSelectionProvider = DoubleCheck.provider(ProductSelectionFactory.create(repositoryProvider, areaCheckerProvider));
            // Each get() builds a new MyLocationFlowProvider from the permission action and
            // location updates that dbComponent returns at that moment; the lambda captures
            // dbComponentParam, which is effectively final here.
            this.locationCallbackProvider = () -> new location.MyLocationFlowProvider(dbComponentParam.getLocationPermissionAction(), dbComponentParam.getLocationUpdates());
            this.dbSourceProvider = DoubleCheck.provider(DbSourceFactory.create(repositoryProvider, locationCallbackProvider));
            this.userRepositoryProvider = new ImageLoaderProvider(imageComponentParam);
            this.userProfileSourceProvider = UserProfileSourceFactory.create(passengerRepositoryProvider, userRepositoryProvider);
            this.vehicleProvider = SingleCheck.provider(VehicleFactory.create(dateProviderProvider));
            this.cartProvider = CartFactory.create(areaCheckerProvider);
            // EmptyStateFactory.getInstance() is passed directly, and the seven other providers
            // come from this method or earlier steps; the result joins the feature set.
            this.sessionFeatureProvider = DoubleCheck.provider(SessionFactory.create(settingsHolderProvider, areaCheckerProvider, EmptyStateFactory.getInstance(), userProfileSourceProvider, vehicleProvider, cartProvider, notificationSenderProvider, storeProvider));
            // A second scoped object over sharedPreferencesProvider, separate from
            // preferencesStoreProvider; preferencesSourceProvider and preferencesSettingsProvider
            // are both built from this same cache.
            this.preferencesCacheProvider = DoubleCheck.provider(PreferencesCacheFactory.create(appModuleParam, sharedPreferencesProvider));
            this.preferencesSourceProvider = PreferencesSourceFactory.create(preferencesCacheProvider);
            this.preferencesSettingsProvider = PreferencesSettingsFactory.create(preferencesCacheProvider);
            // sessionRepositoryFeatureProvider reuses configurationProvider and serviceProvider
            // from initialize, and is read by elevenProvider and the feature set.
            this.sessionRepositoryFeatureProvider = DoubleCheck.provider(SessionRepositoryFactory.create(repositoryProvider, preferencesSourceProvider, preferencesSettingsProvider, configurationProvider, serviceProvider));
            this.paymentGatewayProvider = new EventProvider(apiComponentParam);
            this.mediaApiProvider = new MediaStoreProvider(prefsComponentParam);
            this.profileSourceProvider = ProfileSourceFactory.create(mediaApiProvider);
            this.dateSourceProvider = DateSourceFactory.create(dateProviderProvider);
            this.notificationsProvider = new BillingClientProvider(billingComponentParam);
            // Eight inputs including three adapters made just above; the scoped result is read by
            // quadrupleProvider in initialize5 and by the feature set.
            this.uiScreenProvider = DoubleCheck.provider(ScreenFactory.create(repositoryProvider, storeProvider, paymentGatewayProvider, profileSourceProvider, timeFormatterProvider, dateSourceProvider, dataSourceProvider, notificationsProvider));
            this.adRepositoryProvider = new AdsProvider(apiComponentParam);
            this.locationSourceProvider = DoubleCheck.provider(LocationSourceFactory.create(repositoryProvider, locationInfoProvider, adRepositoryProvider, timeFormatterProvider));
            // Set last in this step; its first reader is coordinatorProvider at the start of
            // initialize4.
            this.rangeFormatterProvider = new AnalyticsProvider(networkComponentParam);
        }

        private void initialize4(final SolroLioModule appModuleParam,
                final GeocoderFactory geocoderModuleParam,
                final DelegateProvider delegateModuleParam, final PassengerModule passengerModuleParam,
                final LocationSelectionFactory locationSelectionModuleParam,
                final AreaModule areaModuleParam, final RideObserverProvider configComponentParam,
                final ProductComponent analyticsComponentParam, CoreComponent coreComponentParam,
                PreferencesHolder sessionComponentParam, LockProvider authComponentParam,
                PaymentComponent apiComponentParam, BootstrapModule cacheComponentParam,
                MarketingFacade eventComponentParam, LocationComponent dbComponentParam,
                NotificationsFeature mediaComponentParam, AppConfig localeComponentParam,
                NotificationsHolder billingComponentParam, AppGraph imageComponentParam,
                AppComponent prefsComponentParam, SessionProvider adsComponentParam,
                TimeComponent networkComponentParam, LocationProvider trackingComponentParam,
                NotificationComponent scheduleComponentParam) {
            // coordinatorProvider needs rangeFormatterProvider from initialize3 and
            // locationInfoProvider from initialize2.
            this.coordinatorProvider = DoubleCheck.provider(CoordinatorFactory.create(repositoryProvider, dateProviderProvider, timeFormatterProvider, rangeFormatterProvider, locationInfoProvider));
            this.cardRepositoryProvider = CardRepositoryFactory.create(passApiProvider);
            // cardSourceProvider wraps the unscoped cardRepositoryProvider, which reuses
            // passApiProvider from initialize.
            this.cardSourceProvider = DoubleCheck.provider(CardSourceFactory.create(cardRepositoryProvider, storeProvider));
            this.tripGatewayProvider = new PrefsProvider(prefsComponentParam);
            // getSelectedProductActionProvider from initialize2 is shared by quoteProvider,
            // pickupProvider and bookingProvider.
            this.quoteProvider = QuoteFactory.create(tripGatewayProvider, getSelectedProductActionProvider);
            this.receiptApiProvider = new StorageProvider(prefsComponentParam);
            this.pickupProvider = PickupFactory.create(getSelectedProductActionProvider, receiptApiProvider);
            // quoteSourceProvider is the only scoped holder of quoteProvider and pickupProvider,
            // both of which are unscoped.
            this.quoteSourceProvider = DoubleCheck.provider(QuoteSourceFactory.create(areaCheckerProvider, quoteProvider, pickupProvider, repositoryProvider));
            this.distanceReaderProvider = new RemoteConfigProvider(configComponentParam);
            this.rideObserverSourceProvider = DoubleCheck.provider(RideObserverSourceFactory.create(distanceReaderProvider));
            this.channelStatusProvider = new ScheduleRunnerProvider(scheduleComponentParam);
            this.networkStateProvider = new NetworkStateProvider(networkComponentParam);
            // The options step: rides are validated through the pass API, the first passenger is
            // saved to the passenger store, and its navigation and snackbar events go to the queues
            // MainViewModel reads (dataSourceProvider and storeProvider, as in elevenProvider).
            this.receiptProvider = ReceiptFactory.create(sessionRepositoryProvider, channelStatusProvider, networkStateProvider);
            this.receiptSourceProvider = DoubleCheck.provider(ReceiptSourceFactory.create(receiptProvider, notificationSenderProvider));
            // Must come after receiptSourceProvider, the last of the twenty-one element providers
            // to be assigned; building the set earlier would hand it a null provider.
            this.featureSetProvider = createLazyList(appModuleParam, geocoderModuleParam, delegateModuleParam, passengerModuleParam, locationSelectionModuleParam, areaModuleParam, configComponentParam, analyticsComponentParam, coreComponentParam, sessionComponentParam, authComponentParam, apiComponentParam, cacheComponentParam, eventComponentParam, dbComponentParam, mediaComponentParam, localeComponentParam, billingComponentParam, imageComponentParam, prefsComponentParam, adsComponentParam, networkComponentParam, trackingComponentParam, scheduleComponentParam);
            // bookingEntryProvider adds its own scoped object over bookingProvider;
            // bookingEntrySourceProvider over it is unscoped.
            this.bookingEntryProvider = DoubleCheck.provider(BookingEntryFactory.create(bookingProvider));
            // These eight unscoped wrappers are passed to solroLioSheetProvider in initialize5,
            // whose DoubleCheck keeps the single sheet built from them.
            this.bookingEntrySourceProvider = BookingEntrySourceFactory.create(bookingEntryProvider);
            this.tripStateSourceProvider = TripStateSourceFactory.create(tripStateProvider);
            this.eldeZoSourceProvider = EldeZoSourceFactory.create(eldeZoProvider);
            // selectionSourceProvider and selectionProvider both take the default
            // locationSelectionModuleParam and the same scoped productSelectionProvider, which
            // paymentMethodSourceProvider also reads.
            this.selectionSourceProvider = SelectionSourceFactory.create(locationSelectionModuleParam, productSelectionProvider);
            this.selectionProvider = SelectionFactory.create(locationSelectionModuleParam, productSelectionProvider);
            this.paymentMethodSourceProvider = PaymentMethodSourceFactory.create(productSelectionProvider);
            this.deliverySourceProvider = DeliverySourceFactory.create(stateProvider);
            this.locationSelectionSourceProvider = LocationSelectionSourceFactory.create(locationSourceProvider);
        }

        private void initialize5(final SolroLioModule appModuleParam,
                final GeocoderFactory geocoderModuleParam,
                final DelegateProvider delegateModuleParam, final PassengerModule passengerModuleParam,
                final LocationSelectionFactory locationSelectionModuleParam,
                final AreaModule areaModuleParam, final RideObserverProvider configComponentParam,
                final ProductComponent analyticsComponentParam, CoreComponent coreComponentParam,
                PreferencesHolder sessionComponentParam, LockProvider authComponentParam,
                PaymentComponent apiComponentParam, BootstrapModule cacheComponentParam,
                MarketingFacade eventComponentParam, LocationComponent dbComponentParam,
                NotificationsFeature mediaComponentParam, AppConfig localeComponentParam,
                NotificationsHolder billingComponentParam, AppGraph imageComponentParam,
                AppComponent prefsComponentParam, SessionProvider adsComponentParam,
                TimeComponent networkComponentParam, LocationProvider trackingComponentParam,
                NotificationComponent scheduleComponentParam) {
            // This step builds the root's inputs bottom-up: reducer and quadruple, then sheet and
            // single, then eleven, extendedSix, sextuple and finally homeScreen.
            this.reducerProvider = DoubleCheck.provider(ReducerFactory.create(repositoryProvider, adRepositoryProvider));
            // quadrupleProvider joins uiScreenProvider from initialize3 with coordinatorProvider
            // and cardSourceProvider from initialize4.
            this.quadrupleProvider = DoubleCheck.provider(QuadrupleFactory.create(uiScreenProvider, reducerProvider, coordinatorProvider, cardSourceProvider));
            this.pickupSheetProvider = PickupSheetFactory.create(quadrupleProvider);
            // Ten inputs; repositoryProvider comes from initialize, eight from initialize4, and
            // pickupSheetProvider from the line above.
            this.solroLioSheetProvider = DoubleCheck.provider(SolroLioSheetFactory.create(repositoryProvider, bookingEntrySourceProvider, tripStateSourceProvider, eldeZoSourceProvider, selectionSourceProvider, selectionProvider, paymentMethodSourceProvider, deliverySourceProvider, locationSelectionSourceProvider, pickupSheetProvider));
            this.singleProvider = DoubleCheck.provider(SingleFactory.create(solroLioSheetProvider));
            this.paymentSourceProvider = DoubleCheck.provider(PaymentSourceFactory.create(storeProvider));
            this.productSourceProvider = DoubleCheck.provider(ProductSourceFactory.create(dataSourceProvider));
            this.configSourceProvider = DoubleCheck.provider(ConfigSourceFactory.create(configurationProvider));
            // trackerProvider fills two argument slots; since it is DoubleCheck scoped, both
            // receive one and the same tracker object.
            this.elevenProvider = DoubleCheck.provider(ElevenProviderFactory.create(paymentSourceProvider, productSourceProvider, featureInstanceProvider, trackerProvider, trackerProvider, tripStateProvider, eldeZoProvider, productSelectionProvider, vehicleSourceProvider, sessionRepositoryFeatureProvider, configSourceProvider));
            this.selectionLoaderProvider = DoubleCheck.provider(SelectionLoaderFactory.create(repositoryProvider, areaCheckerProvider, locationInfoProvider));
            this.areaSourceProvider = DoubleCheck.provider(AreaSourceFactory.create(repositoryProvider, areaProvider));
            // extendedSixProvider shares bookingProvider with sextupleProvider, so both see the
            // same booking object.
            this.extendedSixProvider = DoubleCheck.provider(ExtendedSixProviderFactory.create(fareSourceProvider, selectionLoaderProvider, areaSourceProvider, dbSourceProvider, quoteSourceProvider, bookingProvider));
            this.lockControllerProvider = new AuthTokenProvider(authComponentParam);
            this.channelStateSourceProvider = new WorkerProvider(eventComponentParam);
            // lockStateProvider needs the two adapters on the lines just above.
            this.lockStateProvider = DoubleCheck.provider(LockStateFactory.create(repositoryProvider, lockControllerProvider, channelStateSourceProvider));
            this.loggerProvider = DoubleCheck.provider(LoggerFactory.create(repositoryProvider));
            this.sextupleProvider = DoubleCheck.provider(SextupleFactory.create(lockStateProvider, paymentMenuItemsProvider, trackerProvider, trackerProvider, loggerProvider, bookingProvider));
            // The root needs repository, service, the feature set and four composite providers; it
            // is assigned last because it reads all of them.
            this.homeScreenProvider = DoubleCheck.provider(SevenProviderFactory.create(repositoryProvider, serviceProvider, featureSetProvider, singleProvider, elevenProvider, extendedSixProvider, sextupleProvider));
        }

        /**
         * The first call makes homeScreenProvider build the HomeScreen, which triggers get() on
         * every provider it reaches; later calls return that same object. A null from any adapter
         * along the way surfaces as a NullPointerException from this call.
         */
        @Override
        public HomeScreen getComponent() {
            return (HomeScreen) homeScreenProvider.get();
        }

        // Collects the 21 feature bindings into one set.
        SetFactory createLazyList(
                final SolroLioModule appModuleParam,
                final GeocoderFactory geocoderModuleParam,
                final DelegateProvider delegateModuleParam, final PassengerModule passengerModuleParam,
                final LocationSelectionFactory locationSelectionModuleParam,
                final AreaModule areaModuleParam, final RideObserverProvider configComponentParam,
                final ProductComponent analyticsComponentParam, CoreComponent coreComponentParam,
                PreferencesHolder sessionComponentParam, LockProvider authComponentParam,
                PaymentComponent apiComponentParam, BootstrapModule cacheComponentParam,
                MarketingFacade eventComponentParam, LocationComponent dbComponentParam,
                NotificationsFeature mediaComponentParam, AppConfig localeComponentParam,
                NotificationsHolder billingComponentParam, AppGraph imageComponentParam,
                AppComponent prefsComponentParam, SessionProvider adsComponentParam,
                TimeComponent networkComponentParam, LocationProvider trackingComponentParam,
                NotificationComponent scheduleComponentParam) {
            // The first builder argument counts individual providers and the second counts
            // collection providers, matching the twenty-one addProvider calls and none of the
            // other kind. Each get() asks all twenty-one for their values; every one is
            // DoubleCheck scoped, so repeated sets hold the same objects. As a Set, it keeps equal
            // elements only once and gives no promise that iteration follows this order.
            return SetFactory.builder(21, 0)
                    .addProvider(notificationSenderFeatureProvider)
                    .addProvider(stateProvider)
                    .addProvider(geocoderResultProvider)
                    .addProvider(fareSourceProvider)
                    .addProvider(paymentMenuItemsProvider)
                    .addProvider(trackerProvider)
                    .addProvider(featureInstanceProvider)
                    .addProvider(bookingProvider)
                    .addProvider(tripStateProvider)
                    .addProvider(eldeZoProvider)
                    .addProvider(productSelectionProvider)
                    .addProvider(dbSourceProvider)
                    .addProvider(sessionFeatureProvider)
                    .addProvider(sessionRepositoryFeatureProvider)
                    .addProvider(uiScreenProvider)
                    .addProvider(locationSourceProvider)
                    .addProvider(coordinatorProvider)
                    .addProvider(cardSourceProvider)
                    .addProvider(quoteSourceProvider)
                    .addProvider(rideObserverSourceProvider)
                    .addProvider(receiptSourceProvider)
                    .build();
        }

        /**
         * Forwards apiComponent.getNetworkClient() on every get() without caching;
         * checkNotNullFromComponent throws NullPointerException when the dependency returns null,
         * as in every adapter below. Its value reaches locationSourceProvider and reducerProvider
         * through adRepositoryProvider.
         */
        private static final class AdsProvider implements Provider<FormatMoneyAction> {
            private final PaymentComponent apiComponent;

            AdsProvider(PaymentComponent apiComponent) {
                this.apiComponent = apiComponent;
            }

            @Override
            public FormatMoneyAction get() {
                return Preconditions.checkNotNullFromComponent(apiComponent.getNetworkClient());
            }
        }

        /**
         * Reads the range formatter from networkComponent on each get(); coordinatorProvider is
         * its only consumer, via rangeFormatterProvider.
         */
        private static final class AnalyticsProvider implements Provider<ItemFormatter> {
            private final TimeComponent networkComponent;

            AnalyticsProvider(TimeComponent networkComponent) {
                this.networkComponent = networkComponent;
            }

            @Override
            public ItemFormatter get() {
                return Preconditions.checkNotNullFromComponent(networkComponent.getRangeFormatter());
            }
        }

        /**
         * Reads the Application from coreComponent each time; the scoped passengerDatabaseProvider
         * is its only reader.
         */
        private static final class ApplicationProvider implements Provider<Application> {
            private final CoreComponent coreComponent;

            ApplicationProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Application get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getApplication());
            }
        }

        /**
         * Supplies productSelectionRepositoryProvider, one of bookingProvider's eleven inputs;
         * analyticsComponent is asked again on every get().
         */
        private static final class AuthProvider implements Provider<SelectedProductIdListener> {
            private final ProductComponent analyticsComponent;

            AuthProvider(ProductComponent analyticsComponent) {
                this.analyticsComponent = analyticsComponent;
            }

            @Override
            public SelectedProductIdListener get() {
                return Preconditions.checkNotNullFromComponent(analyticsComponent.getProductSelectionRepository());
            }
        }

        /**
         * Feeds lockControllerProvider, which lockStateProvider reads together with
         * WorkerProvider's value.
         */
        private static final class AuthTokenProvider implements Provider<LockController> {
            private final LockProvider authComponent;

            AuthTokenProvider(LockProvider authComponent) {
                this.authComponent = authComponent;
            }

            @Override
            public LockController get() {
                return Preconditions.checkNotNullFromComponent(authComponent.getController());
            }
        }

        /**
         * Feeds notificationsProvider, one of uiScreenProvider's eight inputs.
         */
        private static final class BillingClientProvider implements Provider<UrlResolver> {
            private final NotificationsHolder billingComponent;

            BillingClientProvider(NotificationsHolder billingComponent) {
                this.billingComponent = billingComponent;
            }

            @Override
            public UrlResolver get() {
                return Preconditions.checkNotNullFromComponent(billingComponent.getNotifications());
            }
        }

        /**
         * Supplies productSelectionInteractorProvider for bookingProvider; like its three siblings
         * over analyticsComponent, it keeps only the component reference.
         */
        private static final class BillingProvider implements Provider<ProductSelectionInteractor> {
            private final ProductComponent analyticsComponent;

            BillingProvider(ProductComponent analyticsComponent) {
                this.analyticsComponent = analyticsComponent;
            }

            @Override
            public ProductSelectionInteractor get() {
                return Preconditions.checkNotNullFromComponent(analyticsComponent.getProductSelectionInteractor());
            }
        }

        /**
         * Backs productGatewayProvider, which both productScreenProvider and offerDetailsProvider
         * read; nothing is cached here, so each get() from either path calls cacheComponent again.
         */
        private static final class CacheProvider implements Provider<GetAllProductsAction> {
            private final BootstrapModule cacheComponent;

            CacheProvider(BootstrapModule cacheComponent) {
                this.cacheComponent = cacheComponent;
            }

            @Override
            public GetAllProductsAction get() {
                return Preconditions.checkNotNullFromComponent(cacheComponent.getMessageProvider());
            }
        }

        /**
         * Backs getSelectedProductActionProvider, read by bookingProvider, quoteProvider and
         * pickupProvider.
         */
        private static final class ClockProvider implements Provider<GetSelectedProductAction> {
            private final ProductComponent analyticsComponent;

            ClockProvider(ProductComponent analyticsComponent) {
                this.analyticsComponent = analyticsComponent;
            }

            @Override
            public GetSelectedProductAction get() {
                return Preconditions.checkNotNullFromComponent(analyticsComponent.getSelectedProductAction());
            }
        }

        /**
         * Backs permissionRequesterProvider, which only paymentMenuItemsProvider reads;
         * ProfileProvider forwards a different dbComponent method.
         */
        private static final class ConfigProvider implements Provider<RequestLocationPermissionAction> {
            private final LocationComponent dbComponent;

            ConfigProvider(LocationComponent dbComponent) {
                this.dbComponent = dbComponent;
            }

            @Override
            public RequestLocationPermissionAction get() {
                return Preconditions.checkNotNullFromComponent(dbComponent.getLocationResults());
            }
        }

        /**
         * Backs contextProvider, read only by the SingleCheck geocoderProvider together with
         * localeProvider.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final CoreComponent coreComponent;

            ContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
            }
        }

        /**
         * This reads dbComponent.getLocationCallback().
         */
        private static final class DbProvider implements Provider<LocationRefreshAction> {
            private final LocationComponent dbComponent;

            DbProvider(LocationComponent dbComponent) {
                this.dbComponent = dbComponent;
            }

            @Override
            public LocationRefreshAction get() {
                return Preconditions.checkNotNullFromComponent(dbComponent.getLocationCallback());
            }
        }

        /**
         * This reads networkComponent.getDateFormatter(). It feeds dateFormatProvider,
         * eldeZoProvider, uiScreenProvider, locationSourceProvider and coordinatorProvider.
         */
        private static final class DisplayProvider implements Provider<DisplayFormatter> {
            private final TimeComponent networkComponent;

            DisplayProvider(TimeComponent networkComponent) {
                this.networkComponent = networkComponent;
            }

            @Override
            public DisplayFormatter get() {
                return Preconditions.checkNotNullFromComponent(networkComponent.getDateFormatter());
            }
        }

        /**
         * Backs paymentGatewayProvider, one of uiScreenProvider's inputs.
         */
        private static final class EventProvider implements Provider<PaymentSubmitter> {
            private final PaymentComponent apiComponent;

            EventProvider(PaymentComponent apiComponent) {
                this.apiComponent = apiComponent;
            }

            @Override
            public PaymentSubmitter get() {
                return Preconditions.checkNotNullFromComponent(apiComponent.getTokenizer());
            }
        }

        /**
         * Backs userRepositoryProvider, which userProfileSourceProvider combines with
         * passengerRepositoryProvider.
         */
        private static final class ImageLoaderProvider implements Provider<UserProfileRepository2> {
            private final AppGraph imageComponent;

            ImageLoaderProvider(AppGraph imageComponent) {
                this.imageComponent = imageComponent;
            }

            @Override
            public UserProfileRepository2 get() {
                return Preconditions.checkNotNullFromComponent(imageComponent.getNotifications());
            }
        }

        /**
         * Backs localeProvider, read only by geocoderProvider.
         */
        private static final class LocaleProvider implements Provider<Locale> {
            private final AppConfig localeComponent;

            LocaleProvider(AppConfig localeComponent) {
                this.localeComponent = localeComponent;
            }

            @Override
            public Locale get() {
                return Preconditions.checkNotNullFromComponent(localeComponent.getLocale());
            }
        }

        /**
         * This reads mediaComponent.getNotificationStream(). It feeds
         * notificationSenderFeatureProvider, eldeZoProvider, sessionFeatureProvider and
         * receiptSourceProvider.
         */
        private static final class MediaProvider implements Provider<NotificationSender> {
            private final NotificationsFeature mediaComponent;

            MediaProvider(NotificationsFeature mediaComponent) {
                this.mediaComponent = mediaComponent;
            }

            @Override
            public NotificationSender get() {
                return Preconditions.checkNotNullFromComponent(mediaComponent.getNotificationStream());
            }
        }

        /**
         * Backs mediaApiProvider, which profileSourceProvider wraps for uiScreenProvider.
         */
        private static final class MediaStoreProvider implements Provider<EldeZoService> {
            private final AppComponent prefsComponent;

            MediaStoreProvider(AppComponent prefsComponent) {
                this.prefsComponent = prefsComponent;
            }

            @Override
            public EldeZoService get() {
                return Preconditions.checkNotNullFromComponent(prefsComponent.getProfileApi());
            }
        }

        /**
         * This reads networkComponent.getDateProvider(). It feeds tripProvider,
         * eldeZoProvider, vehicleProvider, dateSourceProvider and coordinatorProvider.
         */
        private static final class NetworkProvider implements Provider<ZoneDisplayInfo> {
            private final TimeComponent networkComponent;

            NetworkProvider(TimeComponent networkComponent) {
                this.networkComponent = networkComponent;
            }

            @Override
            public ZoneDisplayInfo get() {
                return Preconditions.checkNotNullFromComponent(networkComponent.getDateProvider());
            }
        }

        /**
         * Backs networkStateProvider, one of receiptProvider's three inputs; three other adapters
         * also read networkComponent, each through a different method.
         */
        private static final class NetworkStateProvider implements Provider<DateTimeSnapshot> {
            private final TimeComponent networkComponent;

            NetworkStateProvider(TimeComponent networkComponent) {
                this.networkComponent = networkComponent;
            }

            @Override
            public DateTimeSnapshot get() {
                return Preconditions.checkNotNullFromComponent(networkComponent.getTimeProvider());
            }
        }

        /**
         * Backs sharedPreferencesProvider, read by both preferencesStoreProvider and
         * preferencesCacheProvider; the SharedPreferences is fetched on every get().
         */
        private static final class PreferencesProvider implements Provider<SharedPreferences> {
            private final PreferencesHolder sessionComponent;

            PreferencesProvider(PreferencesHolder sessionComponent) {
                this.sessionComponent = sessionComponent;
            }

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(sessionComponent.getSharedPreferences());
            }
        }

        /**
         * Backs tripGatewayProvider for quoteProvider; prefsComponent also backs three other
         * adapters, each forwarding a different method.
         */
        private static final class PrefsProvider implements Provider<TripApi> {
            private final AppComponent prefsComponent;

            PrefsProvider(AppComponent prefsComponent) {
                this.prefsComponent = prefsComponent;
            }

            @Override
            public TripApi get() {
                return Preconditions.checkNotNullFromComponent(prefsComponent.getTripApi());
            }
        }

        /**
         * Backs distanceReaderProvider, the sole input of rideObserverSourceProvider.
         */
        private static final class RemoteConfigProvider implements Provider<DataRepository> {
            private final RideObserverProvider configComponent;

            RemoteConfigProvider(RideObserverProvider configComponent) {
                this.configComponent = configComponent;
            }

            @Override
            public DataRepository get() {
                return Preconditions.checkNotNullFromComponent(configComponent.getRideObserverRegistry());
            }
        }

        /**
         * Backs passApiProvider, read by passRepositoryProvider, settingsHolderProvider and
         * cardRepositoryProvider.
         */
        private static final class ResourceProvider implements Provider<RideService> {
            private final AppComponent prefsComponent;

            ResourceProvider(AppComponent prefsComponent) {
                this.prefsComponent = prefsComponent;
            }

            @Override
            public RideService get() {
                return Preconditions.checkNotNullFromComponent(prefsComponent.getPassApi());
            }
        }

        /**
         * Backs saveSelectedProductActionProvider, read only by offerDetailsProvider.
         */
        private static final class ScheduleProvider implements Provider<SaveSelectedProductAction> {
            private final ProductComponent analyticsComponent;

            ScheduleProvider(ProductComponent analyticsComponent) {
                this.analyticsComponent = analyticsComponent;
            }

            @Override
            public SaveSelectedProductAction get() {
                return Preconditions.checkNotNullFromComponent(analyticsComponent.getSaveSelectedProductAction());
            }
        }

        /**
         * Backs channelStatusProvider, one of receiptProvider's inputs.
         */
        private static final class ScheduleRunnerProvider implements Provider<ChannelStatus> {
            private final NotificationComponent scheduleComponent;

            ScheduleRunnerProvider(NotificationComponent scheduleComponent) {
                this.scheduleComponent = scheduleComponent;
            }

            @Override
            public ChannelStatus get() {
                return Preconditions.checkNotNullFromComponent(scheduleComponent.getChannelStatus());
            }
        }

        /**
         * Backs paymentTypesRepositoryProvider; with UserProvider and TokenProvider it supplies
         * three of rideActionsSourceProvider's four inputs.
         */
        private static final class PaymentTypesProvider implements Provider<ResultProvider> {
            private final PaymentComponent apiComponent;

            PaymentTypesProvider(PaymentComponent apiComponent) {
                this.apiComponent = apiComponent;
            }

            @Override
            public ResultProvider get() {
                return Preconditions.checkNotNullFromComponent(apiComponent.getPaymentMethodsAction());
            }
        }

        /**
         * Backs sessionRepositoryProvider, shared by bookingProvider and receiptProvider.
         */
        private static final class SessionRepositoryProvider implements Provider<SessionRepository> {
            private final SessionProvider adsComponent;

            SessionRepositoryProvider(SessionProvider adsComponent) {
                this.adsComponent = adsComponent;
            }

            @Override
            public SessionRepository get() {
                return Preconditions.checkNotNullFromComponent(adsComponent.getSessionRepository());
            }
        }

        /**
         * Backs requestLocationPermissionActionProvider, the first field assigned, which
         * repositoryProvider and paymentMenuItemsProvider read.
         */
        private static final class ProfileProvider implements Provider<GetLocationPermissionAction> {
            private final LocationComponent dbComponent;

            ProfileProvider(LocationComponent dbComponent) {
                this.dbComponent = dbComponent;
            }

            @Override
            public GetLocationPermissionAction get() {
                return Preconditions.checkNotNullFromComponent(dbComponent.getLocationPermissionAction());
            }
        }

        /**
         * Backs receiptApiProvider, read only by pickupProvider.
         */
        private static final class StorageProvider implements Provider<ReceiptApi> {
            private final AppComponent prefsComponent;

            StorageProvider(AppComponent prefsComponent) {
                this.prefsComponent = prefsComponent;
            }

            @Override
            public ReceiptApi get() {
                return Preconditions.checkNotNullFromComponent(prefsComponent.getReceiptApi());
            }
        }

        /**
         * Backs preferredMethodFinderProvider, an input of rideActionsSourceProvider.
         */
        private static final class TokenProvider implements Provider<FindPreferredPaymentMethodAction> {
            private final PaymentComponent apiComponent;

            TokenProvider(PaymentComponent apiComponent) {
                this.apiComponent = apiComponent;
            }

            @Override
            public FindPreferredPaymentMethodAction get() {
                return Preconditions.checkNotNullFromComponent(apiComponent.getPreferredMethodFinder());
            }
        }

        /**
         * Backs locationInfoProvider, read by locationGeocoderProvider, locationSourceProvider,
         * coordinatorProvider and selectionLoaderProvider.
         */
        private static final class TrackingProvider implements Provider<AddressFormatter2> {
            private final LocationProvider trackingComponent;

            TrackingProvider(LocationProvider trackingComponent) {
                this.trackingComponent = trackingComponent;
            }

            @Override
            public AddressFormatter2 get() {
                return Preconditions.checkNotNullFromComponent(trackingComponent.getLocationInfo());
            }
        }

        /**
         * Backs userCountryRepositoryProvider, an input of rideActionsSourceProvider.
         */
        private static final class UserProvider implements Provider<ProductSource> {
            private final PaymentComponent apiComponent;

            UserProvider(PaymentComponent apiComponent) {
                this.apiComponent = apiComponent;
            }

            @Override
            public ProductSource get() {
                return Preconditions.checkNotNullFromComponent(apiComponent.getPaymentMethodTypesAction());
            }
        }

        /**
         * Backs channelStateSourceProvider, which lockStateProvider reads with
         * lockControllerProvider.
         */
        private static final class WorkerProvider implements Provider<ChannelStateSource> {
            private final MarketingFacade eventComponent;

            WorkerProvider(MarketingFacade eventComponent) {
                this.eventComponent = eventComponent;
            }

            @Override
            public ChannelStateSource get() {
                return Preconditions.checkNotNullFromComponent(eventComponent.getChannelStateSource());
            }
        }
    }
}
