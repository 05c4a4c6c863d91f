/*
 * Wires the registration screen's dependency graph by hand and hands out registration view models.
 * A builder collects seven required external components, each rejected if null; build creates the
 * module itself and fails on any component left unset. The constructor fills all providers in two
 * passes that must run in order, since the second pass reuses providers set by the first. Each
 * viewModel call builds a new RegistrationViewModel. Its five handlers and its state flow, shared
 * flow and coroutine scope come from DoubleCheck wrappers, so every view model from one component
 * shares them.
 */
package registration;

import network.ClientApi;
import network.SignUpApi;
import app.bootstrap.SessionProvider;
import app.bootstrap.SessionRepository;
import app.core.di.MarketingFacade;
import app.di3.AppGraph;
import app.network2.PassengerService;
import app.network3.ServiceRegistry;
import app.onboarding2.ActionsFactory;
import app.onboarding2.CoordinatorFactory;
import app.onboarding2.DetailsAction;
import app.onboarding2.OnboardingRegistryFactory;
import app.onboarding2.OverviewFactory;
import app.onboarding2.PaymentMethodFactory;
import app.onboarding2.SetupFactory;
import app.onboarding2.SourceFactory;
import app.payment.selector.EightDependencyFactory;
import app.payment.selector.FourDependencyFactory;
import app.payment.selector.FourDependencyStateFactory;
import app.payment.selector.PlaybackCallbacks;
import app.payment.selector.PlayerCommands;
import app.payment.selector.QueueCommands;
import app.payment.selector.ThreeDependencyFactory;
import app.payment.selector.TransportCommands;
import app.payment6.AppComponent;
import app.payment6.ContentRenderer;
import app.payment6.FindPreferredPaymentMethodAction;
import app.payment6.PaymentMethodHandler;
import app.payment6.SavePreferredPaymentMethodAction;
import app.payment6.ResultProvider;
import app.payment6.StreamSupplier;
import app.userprofile.UserProfileRepository2;
import app.user.PreferencesFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import marketing.BooleanSupplier;
import marketing.FlagTask;
import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class RegistrationComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * No builder method sets this, so build always supplies a new RegistrationModule.
     */
    private RegistrationModule registrationModule;

    /**
     * Registration arguments; their initial step feeds ViewModelFactoryProvider.
     */
    private RegistrationArgs viewModelModule;

    /**
     * Used only for its session repository, which AppProvider reads on each get.
     */
    private SessionProvider appComponent;

    /**
     * Supplies the device API to LoggerProvider and the config API to AnalyticsProvider.
     */
    private app.net.AppComponent coreComponent;

    /**
     * Supplies the BooleanSupplier to StorageProvider and the FlagTask to UserProvider.
     */
    private MarketingFacade dataComponent;

    /**
     * Supplies the PassengerService that SettingsProvider hands to PreferencesFactory.
     */
    private ServiceRegistry networkModule;

    /**
     * Payment-side component behind most adapter providers below; Impl also keeps it for the
     * payment options read in buildViewModel.
     */
    private AppComponent navigation;

    /**
     * Read only through ThemeProvider, for its notifications object.
     */
    private AppGraph analytics;

    private Builder() {
    }

    /**
     * Each setter stores the value after checkNotNull, so a null argument throws
     * NullPointerException here instead of at build.
     */
    public Builder viewModelModule(
        RegistrationArgs viewModelModule) {
      this.viewModelModule = Preconditions.checkNotNull(viewModelModule);
      return this;
    }

    public Builder appComponent(SessionProvider appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder coreComponent(
        app.net.AppComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder dataComponent(
        MarketingFacade dataComponent) {
      this.dataComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }

    public Builder networkModule(
        ServiceRegistry networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Stores into the navigation field, which build checks against the payment6 AppComponent type.
     */
    public Builder paymentComponent(
        AppComponent navigation) {
      this.navigation = Preconditions.checkNotNull(navigation);
      return this;
    }

    public Builder analyticsComponent(AppGraph analytics) {
      this.analytics = Preconditions.checkNotNull(analytics);
      return this;
    }

    /**
     * This method and the five after it only forward to the setters above; a later call for the
     * same slot overwrites the earlier value.
     */
    public Builder sessionProvider(SessionProvider sessionProvider) {
      return appComponent(sessionProvider);
    }

    public Builder serviceRegistry(ServiceRegistry serviceRegistry) {
      return networkModule(serviceRegistry);
    }

    /**
     * Overloads appComponent by argument type: passing a SessionProvider sets appComponent, while
     * passing an app.net.AppComponent sets coreComponent.
     */
    public Builder appComponent(app.net.AppComponent appComponent) {
      return coreComponent(appComponent);
    }

    public Builder appGraph(AppGraph appGraph) {
      return analyticsComponent(appGraph);
    }

    public Builder marketingFacade(MarketingFacade marketingFacade) {
      return dataComponent(marketingFacade);
    }

    public Builder args(RegistrationArgs args) {
      return viewModelModule(args);
    }

    /**
     * Each checkBuilderRequirement throws IllegalStateException naming the first missing type in
     * the order listed. Calling build twice yields two independent Impl instances, each with its
     * own scoped flows, scope and handlers.
     */
    public RegistrationViewModelFactory2 build() {
      if (registrationModule == null) {
        this.registrationModule = new RegistrationModule();
      }
      Preconditions.checkBuilderRequirement(viewModelModule, RegistrationArgs.class);
      Preconditions.checkBuilderRequirement(appComponent, SessionProvider.class);
      Preconditions.checkBuilderRequirement(coreComponent, app.net.AppComponent.class);
      Preconditions.checkBuilderRequirement(networkModule, ServiceRegistry.class);
      Preconditions.checkBuilderRequirement(navigation, AppComponent.class);
      Preconditions.checkBuilderRequirement(analytics, AppGraph.class);
      Preconditions.checkBuilderRequirement(dataComponent, MarketingFacade.class);
      return new Impl(registrationModule, viewModelModule, appComponent, coreComponent, networkModule, navigation, analytics, dataComponent);
    }
  }

  private static final class Impl implements RegistrationViewModelFactory2 {
    private final Impl self;

    /**
     * The only input kept as a field, because buildViewModel calls getPaymentOptions on it for
     * every new view model.
     */
    private final AppComponent navigation;

    /**
     * Providers below that are wrapped in DoubleCheck create their value once per Impl and then
     * return it; the rest run their factory or getter on every get. This field holds the
     * navigation component's selection-state handler, not the SessionProvider input.
     */
    Provider sessionProvider;

    Provider profileProvider;

    Provider repositoryProvider;

    Provider loginUseCaseProvider;

    Provider registrationProvider;

    Provider authProvider;

    Provider userProvider;

    Provider repositoryBinding;

    Provider storageProvider;

    Provider userManagerProvider;

    Provider settingsProvider;

    Provider preferencesBinding;

    Provider authTokenProvider;

    Provider profileProvider2;

    Provider configProvider;

    Provider loginProvider;

    Provider loggerProvider;

    Provider networkProvider;

    Provider viewModelProvider;

    Provider stateProvider;

    Provider viewModelStateProvider;

    Provider bufferProvider;

    Provider scopeProvider;

    Provider dispatcherProvider;

    Provider eventProvider;

    Provider errorProvider;

    Provider analyticsInput;

    Provider analyticsProvider;

    Provider sinkProvider;

    Provider resultProvider;

    Provider securityProvider;

    Provider navigationProvider;

    Provider tokenProvider;

    Provider themeProvider;

    Provider localeProvider;

    Provider stepProvider;

    Provider preferencesProvider;

    Impl(RegistrationModule registrationModule, RegistrationArgs viewModelModule,
        SessionProvider appComponent, app.net.AppComponent coreComponent,
        ServiceRegistry networkModule, AppComponent navigation, AppGraph analytics,
        MarketingFacade dataComponent) {
      this.self = this;
      this.navigation = navigation;
      // initialize must come first. initialize2 reads configProvider, repositoryBinding,
      // sessionProvider, analyticsInput, preferencesBinding and the three shared flow and scope
      // providers, which would otherwise still be null.
      initialize(registrationModule, viewModelModule, appComponent, coreComponent, networkModule, navigation, analytics, dataComponent);
      initialize2(registrationModule, viewModelModule, appComponent, coreComponent, networkModule, navigation, analytics, dataComponent);
    }

    private void initialize(final RegistrationModule registrationModule,
        final RegistrationArgs viewModelModule, final SessionProvider appComponent,
        final app.net.AppComponent coreComponent, final ServiceRegistry networkModule,
        final AppComponent navigation, final AppGraph analytics,
        final MarketingFacade dataComponent) {
      // Adapters like this one hold only the component and throw NullPointerException through
      // checkNotNullFromComponent when its getter returns null.
      this.userProvider = new AppProvider(appComponent);
      // repositoryBinding is reused by SetupFactory, by CoordinatorFactory and, in initialize2, by
      // EightDependencyFactory.
      this.repositoryBinding = OverviewFactory.create(userProvider);
      this.storageProvider = new StorageProvider(dataComponent);
      this.userManagerProvider = SetupFactory.create(userProvider, repositoryBinding, storageProvider);
      this.settingsProvider = new SettingsProvider(networkModule);
      this.preferencesBinding = PreferencesFactory.create(settingsProvider);
      this.authTokenProvider = app.onboarding2.StepsFactory.create(userProvider, preferencesBinding);
      this.profileProvider2 = new ProfileProvider(navigation);
      this.configProvider = new ConfigProvider(navigation);
      this.loginProvider = CoordinatorFactory.create(profileProvider2, configProvider, repositoryBinding);
      this.loggerProvider = new LoggerProvider(coreComponent);
      this.networkProvider = ActionsFactory.create(loggerProvider);
      // Provides the starting step from the registration arguments; it is the last input of
      // OnboardingRegistryFactory on the next line.
      this.viewModelProvider = ViewModelFactoryProvider.create(viewModelModule);
      this.stateProvider = OnboardingRegistryFactory.create(userManagerProvider, authTokenProvider, loginProvider, networkProvider, viewModelProvider);
      // Scoped, so every view model from this component receives the same DetailsAction.
      this.viewModelStateProvider = DoubleCheck.provider(stateProvider);
      // Field names do not match types here. bufferProvider yields the MutableStateFlow from
      // provideRepository, scopeProvider the MutableSharedFlow, and dispatcherProvider the
      // CoroutineScope. The casts in buildViewModel follow this mapping. All three are scoped, so
      // the view model and every factory below share one state holder, one flow and one scope.
      this.bufferProvider = DoubleCheck.provider(registration.RepositoryProvider.create(registrationModule));
      this.scopeProvider = DoubleCheck.provider(BufferProvider.create(registrationModule));
      this.dispatcherProvider = DoubleCheck.provider(ScopeProvider.create(registrationModule));
      // Built from the three shared providers, so this handler works on the same state flow,
      // shared flow and scope that the view model gets.
      this.eventProvider = ThreeDependencyFactory.create(bufferProvider, scopeProvider, dispatcherProvider);
      this.errorProvider = DoubleCheck.provider(eventProvider);
      // Reused by TicketsFactory here and by SourceFactory in initialize2; each get asks
      // coreComponent for the config API again.
      this.analyticsInput = new AnalyticsProvider(coreComponent);
      this.analyticsProvider = app.onboarding2.TicketsFactory.create(analyticsInput);
      // Takes the same three shared providers as eventProvider, placed after the analytics input.
      this.sinkProvider = FourDependencyFactory.create(analyticsProvider, bufferProvider, scopeProvider, dispatcherProvider);
      // Scoped, giving every view model the same PlayerCommands handler.
      this.resultProvider = DoubleCheck.provider(sinkProvider);
      // Despite its name, this yields the navigation component's selection state; it is the first
      // of eight inputs to EightDependencyFactory in initialize2.
      this.sessionProvider = new SelectionStateProvider(navigation);
    }

    private void initialize2(final RegistrationModule registrationModule,
        final RegistrationArgs viewModelModule, final SessionProvider appComponent,
        final app.net.AppComponent coreComponent, final ServiceRegistry networkModule,
        final AppComponent navigation, final AppGraph analytics,
        final MarketingFacade dataComponent) {
      // profileProvider yields the refresh-state action, typed as
      // SavePreferredPaymentMethodAction.
      this.profileProvider = new NavigationProvider(navigation);
      // repositoryProvider yields the bootstrap checker, typed as StreamSupplier, which the next
      // line combines with configProvider.
      this.repositoryProvider = new BootstrapCheckerProvider(navigation);
      this.loginUseCaseProvider = PaymentMethodFactory.create(repositoryProvider, configProvider);
      this.securityProvider = new SecurityProvider(navigation);
      // Takes eight providers in this order, ending with the three shared ones, so the resulting
      // handler shares the view model's flows and scope.
      this.navigationProvider = EightDependencyFactory.create(sessionProvider, profileProvider, repositoryBinding, loginUseCaseProvider, securityProvider, bufferProvider, scopeProvider, dispatcherProvider);
      // Scoped; this handler becomes the view model's PlaybackCallbacks.
      this.tokenProvider = DoubleCheck.provider(navigationProvider);
      this.themeProvider = new ThemeProvider(analytics);
      // Combines the config API, notifications and preferences bindings; preferencesBinding is
      // shared with StepsFactory from the first pass.
      this.localeProvider = SourceFactory.create(analyticsInput, themeProvider, preferencesBinding);
      // Yields the marketing facade's analytics event as a FlagTask.
      this.preferencesProvider = new UserProvider(dataComponent);
      this.registrationProvider = app.onboarding2.DetailsFactory.create(localeProvider, preferencesProvider);
      this.authProvider = FourDependencyStateFactory.create(registrationProvider, bufferProvider, scopeProvider, dispatcherProvider);
      // Scoped; this handler becomes the view model's QueueCommands.
      this.stepProvider = DoubleCheck.provider(authProvider);
    }

    @Override
    public RegistrationViewModel2 viewModel() {
      return buildViewModel();
    }

    RegistrationViewModel buildViewModel() {
      // Each handler is cast to the interface its position expects: DetailsAction from
      // viewModelStateProvider, TransportCommands from errorProvider, PlayerCommands from
      // resultProvider, PlaybackCallbacks from tokenProvider and QueueCommands from stepProvider.
      // A factory returning another type shows up here as a ClassCastException. The last three
      // arguments follow the field mapping noted in initialize: the scope from dispatcherProvider,
      // the state flow from bufferProvider and the shared flow from scopeProvider.
      return new RegistrationViewModel((DetailsAction) Impl.this.viewModelStateProvider.get(), (TransportCommands) Impl.this.errorProvider.get(), (PlayerCommands) Impl.this.resultProvider.get(), (PlaybackCallbacks) Impl.this.tokenProvider.get(), (QueueCommands) Impl.this.stepProvider.get(), Preconditions.checkNotNullFromComponent(navigation.getPaymentOptions()), (CoroutineScope) Impl.this.dispatcherProvider.get(), (MutableStateFlow) Impl.this.bufferProvider.get(), (MutableSharedFlow) Impl.this.scopeProvider.get());
    }

    /**
     * Each nested provider adapts one getter of an external component; it keeps only the component
     * and calls the getter again on every get.
     */
    private static final class AppProvider implements Provider<SessionRepository> {
      private final SessionProvider dependency;

      AppProvider(SessionProvider dependency) {
        this.dependency = dependency;
      }

      @Override
      public SessionRepository get() {
        return Preconditions.checkNotNullFromComponent(dependency.getSessionRepository());
      }
    }

    private static final class StorageProvider implements Provider<BooleanSupplier> {
      private final MarketingFacade dependency;

      StorageProvider(MarketingFacade dependency) {
        this.dependency = dependency;
      }

      @Override
      public BooleanSupplier get() {
        return Preconditions.checkNotNullFromComponent(dependency.getBooleanSupplier());
      }
    }

    private static final class SettingsProvider implements Provider<PassengerService> {
      private final ServiceRegistry dependency;

      SettingsProvider(ServiceRegistry dependency) {
        this.dependency = dependency;
      }

      @Override
      public PassengerService get() {
        return Preconditions.checkNotNullFromComponent(dependency.getService());
      }
    }

    /**
     * Reads getPaymentMethodsAction, typed as ResultProvider; it feeds CoordinatorFactory as
     * profileProvider2.
     */
    private static final class ProfileProvider implements Provider<ResultProvider> {
      private final AppComponent dependency;

      ProfileProvider(AppComponent dependency) {
        this.dependency = dependency;
      }

      @Override
      public ResultProvider get() {
        return Preconditions.checkNotNullFromComponent(dependency.getPaymentMethodsAction());
      }
    }

    /**
     * Reads the preferred method finder, which both CoordinatorFactory and PaymentMethodFactory
     * use.
     */
    private static final class ConfigProvider implements Provider<FindPreferredPaymentMethodAction> {
      private final AppComponent dependency;

      ConfigProvider(AppComponent dependency) {
        this.dependency = dependency;
      }

      @Override
      public FindPreferredPaymentMethodAction get() {
        return Preconditions.checkNotNullFromComponent(dependency.getPreferredMethodFinder());
      }
    }

    private static final class LoggerProvider implements Provider<ClientApi> {
      private final app.net.AppComponent dependency;

      LoggerProvider(app.net.AppComponent dependency) {
        this.dependency = dependency;
      }

      @Override
      public ClientApi get() {
        return Preconditions.checkNotNullFromComponent(dependency.getDeviceApi());
      }
    }

    private static final class AnalyticsProvider implements Provider<SignUpApi> {
      private final app.net.AppComponent dependency;

      AnalyticsProvider(app.net.AppComponent dependency) {
        this.dependency = dependency;
      }

      @Override
      public SignUpApi get() {
        return Preconditions.checkNotNullFromComponent(dependency.getConfigApi());
      }
    }

    /**
     * Backs the field named sessionProvider.
     */
    private static final class SelectionStateProvider implements Provider<PaymentMethodHandler> {
      private final AppComponent dependency;

      SelectionStateProvider(AppComponent dependency) {
        this.dependency = dependency;
      }

      @Override
      public PaymentMethodHandler get() {
        return Preconditions.checkNotNullFromComponent(dependency.getSelectionState());
      }
    }

    /**
     * Backs the field named profileProvider.
     */
    private static final class NavigationProvider implements Provider<SavePreferredPaymentMethodAction> {
      private final AppComponent dependency;

      NavigationProvider(AppComponent dependency) {
        this.dependency = dependency;
      }

      @Override
      public SavePreferredPaymentMethodAction get() {
        return Preconditions.checkNotNullFromComponent(dependency.getRefreshState());
      }
    }

    /**
     * Backs the field named repositoryProvider.
     */
    private static final class BootstrapCheckerProvider implements Provider<StreamSupplier> {
      private final AppComponent dependency;

      BootstrapCheckerProvider(AppComponent dependency) {
        this.dependency = dependency;
      }

      @Override
      public StreamSupplier get() {
        return Preconditions.checkNotNullFromComponent(dependency.getBootstrapChecker());
      }
    }

    /**
     * Calls the same getPaymentOptions getter that buildViewModel calls directly; this copy goes
     * to EightDependencyFactory.
     */
    private static final class SecurityProvider implements Provider<ContentRenderer> {
      private final AppComponent dependency;

      SecurityProvider(AppComponent dependency) {
        this.dependency = dependency;
      }

      @Override
      public ContentRenderer get() {
        return Preconditions.checkNotNullFromComponent(dependency.getPaymentOptions());
      }
    }

    /**
     * Reads getNotifications from the analytics graph, typed as UserProfileRepository2.
     */
    private static final class ThemeProvider implements Provider<UserProfileRepository2> {
      private final AppGraph dependency;

      ThemeProvider(AppGraph dependency) {
        this.dependency = dependency;
      }

      @Override
      public UserProfileRepository2 get() {
        return Preconditions.checkNotNullFromComponent(dependency.getNotifications());
      }
    }

    /**
     * Reads getAnalyticsEvent, typed as FlagTask, for DetailsFactory.
     */
    private static final class UserProvider implements Provider<FlagTask> {
      private final MarketingFacade dependency;

      UserProvider(MarketingFacade dependency) {
        this.dependency = dependency;
      }

      @Override
      public FlagTask get() {
        return Preconditions.checkNotNullFromComponent(dependency.getAnalyticsEvent());
      }
    }
  }
}
