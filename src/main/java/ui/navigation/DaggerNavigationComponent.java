/*
 * Assembles the navigation view model from app-wide holders that are passed in by hand. A Builder
 * collects twelve holders, rejecting a null at each setter and a missing holder at build().
 * build() then creates the private implementation from them. That implementation's view model
 * factory builds a fresh NavigationViewModel on every call, around a startup detector whose
 * collaborators are read from the holders at that moment. Inside one detector, the session, user
 * profile, auth and preferences instances are shared with the checks built alongside it.
 */
package ui.navigation;

import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import app.bootstrap.SessionProvider;
import app.bootstrap.SessionRepository;
import app.core.di.FlowSource;
import app.core.di.MarketingFacade;
import app.data.repository.RideObserverProvider;
import app.di3.AppGraph;
import app.environment.EnvironmentProvider;
import app.location.LocationComponent;
import app.navigation.NavigationActions;
import app.navigation.NavigationViewModel;
import app.onboarding.ui.OnboardingPersistedValueProvider;
import app.onboarding2.BootstrapGateUseCase;
import app.outdated.AppUpdateProvider;
import app.outdated.Resolver;
import app.prefs.PersistedValue;
import app.prefs.PreferencesHolder;
import app.profile.email.EmailRequirementChecker;
import app.screen.RideModuleKt;
import app.startup.StartupDetector;
import app.userprofile.UserProfileRepository2;
import auth.AuthSession;
import auth.UserAuthRepositoryProvider;
import bootstrap.FailedPaymentsPrimingCheck;
import dagger.internal.Preconditions;
import deeplink.ApiClient;
import deeplink.RecoveryHandler;
import location.SharedPrefBooleanReader;
import navigationmodel.NavigationState;
import ride.RideHolder;
import tracking.Tracking;

/**
 * Builds the navigation view model from the global holders; get a Builder from builder(). Every
 * setter has to be called before build().
 */
public abstract class DaggerNavigationComponent {

    /**
     * The flag the location settings screen sets when the user asks not to see the rationale again.
     */
    static final String SUPPRESS_LOCATION_RATIONALE_KEY = "suppressLocationPermissionRationale";

    /**
     * Each call returns a new, empty Builder, and builders share no state with one another.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the inputs until build(). Each field stays null until its setter runs, and calling the
     * same setter again replaces the earlier value.
     */
    public static final class Builder {

        private PreferencesHolder preferencesHolder;

        private SessionProvider sessionProvider;

        private RideObserverProvider rideObserverProvider;

        private Tracking tracking;

        private EnvironmentProvider environmentProvider;

        private MarketingFacade marketingFacade;

        private UserAuthRepositoryProvider userAuthRepositoryProvider;

        private LocationComponent locationComponent;

        private AppGraph appGraph;

        private AppUpdateProvider appUpdateProvider;

        private ApiClient apiClient;

        private RideHolder rideHolder;

        private Builder() {
        }

        /**
         * Every setter has this shape: a null argument throws NullPointerException at once, and
         * the builder itself is returned so calls can be chained.
         */
        public Builder preferencesHolder(PreferencesHolder preferencesHolder) {
            this.preferencesHolder = Preconditions.checkNotNull(preferencesHolder);
            return this;
        }

        public Builder sessionProvider(SessionProvider sessionProvider) {
            this.sessionProvider = Preconditions.checkNotNull(sessionProvider);
            return this;
        }

        public Builder rideObserverProvider(RideObserverProvider rideObserverProvider) {
            this.rideObserverProvider = Preconditions.checkNotNull(rideObserverProvider);
            return this;
        }

        public Builder tracking(Tracking tracking) {
            this.tracking = Preconditions.checkNotNull(tracking);
            return this;
        }

        public Builder environmentProvider(EnvironmentProvider environmentProvider) {
            this.environmentProvider = Preconditions.checkNotNull(environmentProvider);
            return this;
        }

        public Builder marketingFacade(MarketingFacade marketingFacade) {
            this.marketingFacade = Preconditions.checkNotNull(marketingFacade);
            return this;
        }

        public Builder userAuthRepositoryProvider(UserAuthRepositoryProvider userAuthRepositoryProvider) {
            this.userAuthRepositoryProvider = Preconditions.checkNotNull(userAuthRepositoryProvider);
            return this;
        }

        public Builder locationComponent(LocationComponent locationComponent) {
            this.locationComponent = Preconditions.checkNotNull(locationComponent);
            return this;
        }

        public Builder appGraph(AppGraph appGraph) {
            this.appGraph = Preconditions.checkNotNull(appGraph);
            return this;
        }

        public Builder appUpdateProvider(AppUpdateProvider appUpdateProvider) {
            this.appUpdateProvider = Preconditions.checkNotNull(appUpdateProvider);
            return this;
        }

        public Builder apiClient(ApiClient apiClient) {
            this.apiClient = Preconditions.checkNotNull(apiClient);
            return this;
        }

        public Builder rideHolder(RideHolder rideHolder) {
            this.rideHolder = Preconditions.checkNotNull(rideHolder);
            return this;
        }

        /**
         * The checks run in field order, so when several setters were skipped the error names the
         * first missing one, for example preferencesHolder before rideHolder. Dagger's
         * Preconditions reports each failure as an IllegalStateException.
         */
        public NavigationComponent build() {
            Preconditions.checkBuilderRequirement(this.preferencesHolder, PreferencesHolder.class);
            Preconditions.checkBuilderRequirement(this.sessionProvider, SessionProvider.class);
            Preconditions.checkBuilderRequirement(this.rideObserverProvider, RideObserverProvider.class);
            Preconditions.checkBuilderRequirement(this.tracking, Tracking.class);
            Preconditions.checkBuilderRequirement(this.environmentProvider, EnvironmentProvider.class);
            Preconditions.checkBuilderRequirement(this.marketingFacade, MarketingFacade.class);
            Preconditions.checkBuilderRequirement(this.userAuthRepositoryProvider, UserAuthRepositoryProvider.class);
            Preconditions.checkBuilderRequirement(this.locationComponent, LocationComponent.class);
            Preconditions.checkBuilderRequirement(this.appGraph, AppGraph.class);
            Preconditions.checkBuilderRequirement(this.appUpdateProvider, AppUpdateProvider.class);
            Preconditions.checkBuilderRequirement(this.apiClient, ApiClient.class);
            Preconditions.checkBuilderRequirement(this.rideHolder, RideHolder.class);
            // Each build() returns a new component. Components built from the same builder hold
            // the same holder instances.
            return new NavigationComponentImpl(this.preferencesHolder, this.sessionProvider, this.marketingFacade,
                    this.userAuthRepositoryProvider, this.locationComponent, this.appGraph, this.appUpdateProvider,
                    this.apiClient, this.rideHolder);
        }
    }

    /**
     * Keeps the holders in final fields and reads from them only when a view model is created, so
     * the view model gets whatever the holders return at that moment.
     */
    private static final class NavigationComponentImpl implements NavigationComponent {

        private final PreferencesHolder preferencesHolder;

        private final SessionProvider sessionProvider;

        private final MarketingFacade marketingFacade;

        private final UserAuthRepositoryProvider userAuthRepositoryProvider;

        private final LocationComponent locationComponent;

        private final AppGraph appGraph;

        private final AppUpdateProvider appUpdateProvider;

        private final ApiClient apiClient;

        private final RideHolder rideHolder;

        /**
         * The arguments arrive in build()'s order. No null can reach this constructor through
         * build(), because the setters and build()'s checks reject nulls first.
         */
        NavigationComponentImpl(PreferencesHolder preferencesHolder, SessionProvider sessionProvider,
                MarketingFacade marketingFacade, UserAuthRepositoryProvider userAuthRepositoryProvider,
                LocationComponent locationComponent, AppGraph appGraph, AppUpdateProvider appUpdateProvider,
                ApiClient apiClient, RideHolder rideHolder) {
            this.preferencesHolder = preferencesHolder;
            this.sessionProvider = sessionProvider;
            this.marketingFacade = marketingFacade;
            this.userAuthRepositoryProvider = userAuthRepositoryProvider;
            this.locationComponent = locationComponent;
            this.appGraph = appGraph;
            this.appUpdateProvider = appUpdateProvider;
            this.apiClient = apiClient;
            this.rideHolder = rideHolder;
        }

        @Override
        public ViewModelFactory viewModelFactory() {
            // The method reference captures this component. The factory creates a new view model
            // on each call and caches none.
            return this::createViewModel;
        }

        /**
         * The navigation starts as a Single that hasn't detected anything yet, unless the saved
         * state holds an earlier one.
         */
        NavigationActions createViewModel(SavedStateHandle handle) {
            // The deep link handler and flow source are fetched again for each view model.
            // checkNotNullFromComponent throws NullPointerException if a getter returns null, and
            // each cast throws ClassCastException if the returned object is not of the type the
            // constructor takes.
            return new NavigationViewModel(
                    createStartupDetector(),
                    (RecoveryHandler) Preconditions.checkNotNullFromComponent(this.apiClient.getDeepLinkHandler()),
                    (FlowSource) Preconditions.checkNotNullFromComponent(this.marketingFacade.getFlowSource()),
                    handle,
                    new NavigationState.Single(null, null, false, false));
        }

        /**
         * Each call builds a new detector and new instances of the checks constructed here, so
         * nothing in this method is shared between two view models.
         */
        StartupDetector createStartupDetector() {
            // These four values are fetched once into locals so that the detector and its checks
            // receive the same instances. The bootstrap and user profile repositories go to
            // StartupDetector, BootstrapGateUseCase and EmailRequirementChecker; the preferences
            // and auth session also go to the onboarding value.
            AuthSession userAuthRepository = Preconditions.checkNotNullFromComponent(this.userAuthRepositoryProvider.getUserAuthRepository());
            SessionRepository bootstrapRepository = Preconditions.checkNotNullFromComponent(this.sessionProvider.getSessionRepository());
            // The user profile repository is whatever appGraph.getNotifications() returns.
            UserProfileRepository2 userProfileRepository = Preconditions.checkNotNullFromComponent(this.appGraph.getNotifications());
            SharedPreferences sharedPreferences = Preconditions.checkNotNullFromComponent(this.preferencesHolder.getSharedPreferences());
            // The location rationale flag is read under SUPPRESS_LOCATION_RATIONALE_KEY from the
            // same preferences the onboarding value uses. The priming check's presenter comes from
            // RideModuleKt.createRideComponent() on each call, not from the builder's inputs.
            return new StartupDetector(
                    userAuthRepository,
                    bootstrapRepository,
                    userProfileRepository,
                    Preconditions.checkNotNullFromComponent(this.rideHolder.getCurrentRide()),
                    new SharedPrefBooleanReader(sharedPreferences, SUPPRESS_LOCATION_RATIONALE_KEY),
                    new BootstrapGateUseCase(bootstrapRepository, userProfileRepository),
                    Preconditions.checkNotNullFromComponent(this.locationComponent.getLocationPermissionAction()),
                    createDidShowOnboarding(sharedPreferences, userAuthRepository),
                    new FailedPaymentsPrimingCheck(RideModuleKt.createRideComponent().getPresenter()),
                    new EmailRequirementChecker(bootstrapRepository, userProfileRepository),
                    (Resolver) Preconditions.checkNotNullFromComponent(this.appUpdateProvider.getUpdateCheck()));
        }

        /**
         * Each call makes a new OnboardingPersistedValueProvider and returns the value it provides
         * for these preferences and this auth session.
         */
        PersistedValue<Boolean> createDidShowOnboarding(SharedPreferences sharedPreferences, AuthSession userAuthRepository) {
            return new OnboardingPersistedValueProvider().providePersistedValue(sharedPreferences, userAuthRepository);
        }
    }
}
