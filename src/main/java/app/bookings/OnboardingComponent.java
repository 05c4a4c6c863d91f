/*
 * Wires the bookings screen's view model from seven outside dependencies. Builder gathers them,
 * and build checks that every one was set before handing them to OnboardingComponentImpl, which
 * keeps them in fields. Each getViewModel call then builds a new BookingsViewModel and its whole
 * graph of collaborators through the create methods, pulling services and formatters from the
 * stored dependencies. The only object shared across those graphs is the SessionStore behind
 * repositoryProvider, created once per component instance.
 */
package app.bookings;

import app.bootstrap.SessionProvider;
import app.bootstrap.SessionRepository;
import app.bookings2.IxviLinFlow;
import app.bookings2.IxviLinFlowProvider;
import app.bookings2.GetBookingsForPage;
import app.bookings2.PagedIxviLin;
import app.bookings2.ReBookingInteractor;
import app.bookings2.RideBookingFilter;
import app.bookings2.RideFilterUpdater;
import app.bookings2.EldeZoListFetcher;
import app.bookings.list.RideBookingFormatter;
import app.bookings.list.SessionStore;
import app.bookings.list.SessionStoreFactory;
import app.factory.AddressFormatter2;
import app.factory.LocationProvider;
import app.format.DisplayFormatter;
import app.format.TimeComponent;
import app.format.ZoneDisplayInfo;
import app.net.AppComponent;
import app.payment6.ContentRenderer;
import app.payment6.FormatMoneyAction;
import app.payment6.PaymentComponent;
import app.productselection.ProductSelectionComponent;
import network.EldeZoService;
import network.RideService;
import app.selectedproduct.SaveSelectedProductAction;
import ride.CurrentRideSource;
import ride.RideHolder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class OnboardingComponent {

    /**
     * Each create method builds a new object on every call; only repositoryProvider caches.
     * Dependency lookups go through Preconditions.checkNotNullFromComponent, which throws
     * NullPointerException when a dependency method returns null, so a missing service fails while
     * the view model is being built rather than later.
     */
    private static final class OnboardingComponentImpl implements OnboardingViewModelProvider {
        private final AppComponent networkComponent;
        private final SessionProvider sessionProvider;
        private final RideHolder rideHolder;
        private final TimeComponent timeComponent;
        private final LocationProvider locationProvider;
        private final PaymentComponent viewModelComponent;
        private final ProductSelectionComponent navigationModule;
        /**
         * Wrapped by DoubleCheck, so the first get creates the SessionStore and later calls return
         * that same instance. It is assigned during construction, before any create method can
         * read it.
         */
        Provider<SessionStore> repositoryProvider;
        private final OnboardingComponentImpl self;
        @Override
        public OnboardingViewModel getViewModel() { return this.createViewModel(); }
        OnboardingComponentImpl(SessionProvider sessionProvider, PaymentComponent viewModelComponent, AppComponent networkComponent, RideHolder rideHolder, TimeComponent timeComponent, LocationProvider locationProvider, ProductSelectionComponent navigationModule) {
            self = this;
            this.networkComponent = networkComponent;
            this.sessionProvider = sessionProvider;
            this.rideHolder = rideHolder;
            this.timeComponent = timeComponent;
            this.locationProvider = locationProvider;
            this.viewModelComponent = viewModelComponent;
            this.navigationModule = navigationModule;
            initRepository(sessionProvider, viewModelComponent, networkComponent, rideHolder, timeComponent, locationProvider, navigationModule);
        }
        @SuppressWarnings("unchecked")
        private void initRepository(SessionProvider sessionProvider, PaymentComponent viewModelComponent, AppComponent networkComponent, RideHolder rideHolder, TimeComponent timeComponent, LocationProvider locationProvider, ProductSelectionComponent navigationModule) { repositoryProvider = dagger.internal.DoubleCheck.provider(SessionStoreFactory.getInstance()); }
        /**
         * Builds the graph depth first. createStateHolder builds the flow provider and
         * EldeZoListFetcher, createLoader builds a GetBookingsForPage, and the last two arguments
         * come straight from navigationModule and timeComponent. createStateHolder, createLoader
         * and createStepsFetcher all read repositoryProvider, so these three see one SessionStore.
         */
        BookingsViewModel createViewModel() { return new BookingsViewModel(createStateHolder(), createLoader(), createEventHandler(), createStepsFetcher(), createSettings(), (SaveSelectedProductAction)Preconditions.checkNotNullFromComponent(navigationModule.getSaveSelectedProductAction()), (ZoneDisplayInfo) Preconditions.checkNotNullFromComponent(this.timeComponent.getDateProvider())); }
        RideFilterUpdater createStepsFetcher() { return new RideFilterUpdater((SessionStore)this.repositoryProvider.get()); }
        /**
         * Gets its own RideBookingFilter, and createSubmitter builds a separate one, so the two
         * hold distinct instances.
         */
        ReBookingInteractor createEventHandler() { return new ReBookingInteractor(new RideBookingFilter()); }
        EldeZoListFetcher createValidator() { return new EldeZoListFetcher((EldeZoService)Preconditions.checkNotNullFromComponent(this.networkComponent.getProfileApi()), (SessionRepository)Preconditions.checkNotNullFromComponent(this.sessionProvider.getSessionRepository())); }
        IxviLinFlowProvider createNavigator() { return new IxviLinFlowProvider((SessionStore)this.repositoryProvider.get()); }
        /**
         * Calls getCurrentRide while the submitter is being built; createStateHolder makes its own
         * separate call.
         */
        GetBookingsForPage createSubmitter() { return new GetBookingsForPage((RideService)Preconditions.checkNotNullFromComponent(this.networkComponent.getPassApi()), (SessionRepository)Preconditions.checkNotNullFromComponent(this.sessionProvider.getSessionRepository()), (CurrentRideSource)Preconditions.checkNotNullFromComponent(this.rideHolder.getCurrentRide()), new RideBookingFilter()); }
        IxviLinFlow createStateHolder() { return new IxviLinFlow(this.createNavigator(), this.createValidator(), (CurrentRideSource)Preconditions.checkNotNullFromComponent(this.rideHolder.getCurrentRide())); }
        PagedIxviLin createLoader() { return new PagedIxviLin((SessionStore)this.repositoryProvider.get(), this.createSubmitter()); }
        /**
         * Both payment-side arguments come from viewModelComponent: getPaymentOptions supplies the
         * ContentRenderer and getNetworkClient supplies the FormatMoneyAction.
         */
        RideBookingFormatter createSettings() { return new RideBookingFormatter((DisplayFormatter)Preconditions.checkNotNullFromComponent(this.timeComponent.getDateFormatter()), (AddressFormatter2)Preconditions.checkNotNullFromComponent(this.locationProvider.getLocationInfo()), (ContentRenderer)Preconditions.checkNotNullFromComponent(this.viewModelComponent.getPaymentOptions()), (FormatMoneyAction)Preconditions.checkNotNullFromComponent(this.viewModelComponent.getNetworkClient())); }
    }

    /**
     * No module has a default. build passes each of the seven fields to Preconditions.checkBuilderRequirement with its class
     * before creating the component.
     */
    public static final class Builder {
        /**
         * Setter to constructor mapping: appComponent becomes sessionProvider, storageModule
         * becomes rideHolder, analyticsModule becomes timeComponent, settingsModule becomes
         * locationProvider, networkModule becomes networkComponent and viewModelModule becomes the
         * PaymentComponent; navigationModule keeps its name.
         */
        private LocationProvider settingsModule;
        private SessionProvider appComponent;
        private RideHolder storageModule;
        private TimeComponent analyticsModule;
        private AppComponent networkModule;
        private PaymentComponent viewModelModule;
        private ProductSelectionComponent navigationModule;
        /**
         * Each setter rejects null at once through Preconditions.checkNotNull and returns this for
         * chaining. A later call to the same setter replaces the earlier value.
         */
        public Builder setSettingsModule(LocationProvider settingsModule) { this.settingsModule = (LocationProvider)Preconditions.checkNotNull(settingsModule); return this; }
        public Builder setAppComponent(SessionProvider appComponent) { this.appComponent = (SessionProvider)Preconditions.checkNotNull(appComponent); return this; }
        /**
         * Passes the fields in the constructor's order, which differs from the setter names. All
         * seven parameter types differ, so two swapped arguments would fail to compile. Calling
         * build twice yields two components, each with its own SessionStore.
         */
        public OnboardingViewModelProvider build() { Preconditions.checkBuilderRequirement(this.appComponent, SessionProvider.class); Preconditions.checkBuilderRequirement(this.viewModelModule, PaymentComponent.class); Preconditions.checkBuilderRequirement(this.networkModule, AppComponent.class); Preconditions.checkBuilderRequirement(this.storageModule, RideHolder.class); Preconditions.checkBuilderRequirement(this.analyticsModule, TimeComponent.class); Preconditions.checkBuilderRequirement(this.settingsModule, LocationProvider.class); Preconditions.checkBuilderRequirement(this.navigationModule, ProductSelectionComponent.class); return new OnboardingComponentImpl(this.appComponent, this.viewModelModule, this.networkModule, this.storageModule, this.analyticsModule, this.settingsModule, this.navigationModule); }
        public Builder setStorageModule(RideHolder storageModule) { this.storageModule = (RideHolder)Preconditions.checkNotNull(storageModule); return this; }
        public Builder setAnalyticsModule(TimeComponent analyticsModule) { this.analyticsModule = (TimeComponent)Preconditions.checkNotNull(analyticsModule); return this; }
        public Builder setNetworkModule(AppComponent networkModule) { this.networkModule = (AppComponent)Preconditions.checkNotNull(networkModule); return this; }
        public Builder setViewModelModule(PaymentComponent viewModelModule) { this.viewModelModule = (PaymentComponent)Preconditions.checkNotNull(viewModelModule); return this; }
        public Builder setNavigationModule(ProductSelectionComponent navigationModule) { this.navigationModule = (ProductSelectionComponent)Preconditions.checkNotNull(navigationModule); return this; }
        private Builder() {}
    }

    /**
     * The Builder constructor is private, so this is the only way to obtain one.
     */
    public static Builder builder() { return new Builder(); }
}
