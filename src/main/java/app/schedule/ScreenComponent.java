/*
 * Wires a ScreenProvider from eight required inputs collected by a fluent builder, then builds a
 * ScheduleViewModel on each createViewModel call. The builder's setters reject null at once, and
 * build confirms that every input is set before constructing the component. Inside the component,
 * buildController assembles the view model from a RideTimeLabels, a PtScheduleRepository, the date
 * formatter, the location info, the station and the ride id. The helper objects are created anew
 * on every call, so the component itself keeps no created state between view models.
 */
package app.schedule;

import app.api.PtScheduleRepository;
import app.api.RideTimeLabels;
import app.bootstrap3.BootstrapModule;
import app.data.repository.RideObserverProvider;
import app.factory.LocationProvider;
import app.format.TimeComponent;
import app.net.AppComponent;
import app.ride2.RideRepositoryProvider;
import dagger.internal.Preconditions;

public abstract class ScreenComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Each field stays null until its setter runs, and build will not proceed while any of
         * them is null.
         */
        private RideIdHolder rideIdHolder;
        private StationHolder stationHolder;
        private LocationProvider locationProvider;
        private AppComponent appComponent;
        private RideObserverProvider rideObserverProvider;
        private BootstrapModule bootstrapModule;
        private RideRepositoryProvider rideRepositoryProvider;
        private TimeComponent timeComponent;

        private Builder() {
        }

        /**
         * Each setter accepts a different type, so the parameter type, not the method name, tells
         * which input is set. Every setter throws on null and returns the builder for chaining.
         */
        public Builder setLoader(RideIdHolder rideIdHolder) {
            this.rideIdHolder = Preconditions.checkNotNull(rideIdHolder);
            return this;
        }

        public Builder setDispatcher(StationHolder stationHolder) {
            this.stationHolder = Preconditions.checkNotNull(stationHolder);
            return this;
        }

        public Builder setConfig(LocationProvider locationProvider) {
            this.locationProvider = Preconditions.checkNotNull(locationProvider);
            return this;
        }

        public Builder setRepository(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setNetwork(RideObserverProvider rideObserverProvider) {
            this.rideObserverProvider = Preconditions.checkNotNull(rideObserverProvider);
            return this;
        }

        public Builder setAnalytics(BootstrapModule bootstrapModule) {
            this.bootstrapModule = Preconditions.checkNotNull(bootstrapModule);
            return this;
        }

        public Builder setSettings(RideRepositoryProvider rideRepositoryProvider) {
            this.rideRepositoryProvider = Preconditions.checkNotNull(rideRepositoryProvider);
            return this;
        }

        public Builder setNavigator(TimeComponent timeComponent) {
            this.timeComponent = Preconditions.checkNotNull(timeComponent);
            return this;
        }

        public ScreenProvider build() {
            // Checks run in field order; the first unset input throws IllegalStateException naming
            // its class, so a component is never built from partial input.
            Preconditions.checkBuilderRequirement(this.rideIdHolder, RideIdHolder.class);
            Preconditions.checkBuilderRequirement(this.stationHolder, StationHolder.class);
            Preconditions.checkBuilderRequirement(this.locationProvider, LocationProvider.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.rideObserverProvider, RideObserverProvider.class);
            Preconditions.checkBuilderRequirement(this.bootstrapModule, BootstrapModule.class);
            Preconditions.checkBuilderRequirement(this.rideRepositoryProvider, RideRepositoryProvider.class);
            Preconditions.checkBuilderRequirement(this.timeComponent, TimeComponent.class);
            // Arguments follow ScreenComponentImpl's parameter order; because all eight types
            // differ, a swapped pair fails to compile rather than miswiring.
            return new ScreenComponentImpl(
                    this.rideIdHolder,
                    this.stationHolder,
                    this.locationProvider,
                    this.appComponent,
                    this.rideObserverProvider,
                    this.bootstrapModule,
                    this.rideRepositoryProvider,
                    this.timeComponent
            );
        }
    }

    /**
     * Keeps the eight inputs and builds the view-model dependencies from them on demand, without
     * holding any object it creates.
     */
    private static final class ScreenComponentImpl implements ScreenProvider {
        private final ScreenComponentImpl self = this;
        private final RideObserverProvider rideObserverProvider;
        private final BootstrapModule bootstrapModule;
        private final TimeComponent timeComponent;
        private final AppComponent appComponent;
        private final RideRepositoryProvider rideRepositoryProvider;
        private final LocationProvider locationProvider;
        private final StationHolder stationHolder;
        private final RideIdHolder rideIdHolder;

        ScreenComponentImpl(
                RideIdHolder rideIdHolder,
                StationHolder stationHolder,
                LocationProvider locationProvider,
                AppComponent appComponent,
                RideObserverProvider rideObserverProvider,
                BootstrapModule bootstrapModule,
                RideRepositoryProvider rideRepositoryProvider,
                TimeComponent timeComponent
        ) {
            this.rideObserverProvider = rideObserverProvider;
            this.bootstrapModule = bootstrapModule;
            this.timeComponent = timeComponent;
            this.appComponent = appComponent;
            this.rideRepositoryProvider = rideRepositoryProvider;
            this.locationProvider = locationProvider;
            this.stationHolder = stationHolder;
            this.rideIdHolder = rideIdHolder;
        }

        @Override
        public ScreenViewModel createViewModel() {
            // Every call returns a new ScheduleViewModel built by buildController.
            return buildController();
        }

        /**
         * Combines the app component's map API, the ride repository and the bootstrap message
         * provider, each checked for null as it comes out of its provider.
         */
        PtScheduleRepository createDataSource() {
            return new PtScheduleRepository(
                    Preconditions.checkNotNullFromComponent(appComponent.getMapApi()),
                    Preconditions.checkNotNullFromComponent(rideRepositoryProvider.getRideRepository()),
                    Preconditions.checkNotNullFromComponent(bootstrapModule.getMessageProvider())
            );
        }

        /**
         * Argument order is time labels, schedule repository, date formatter, location info,
         * station, ride id. The station and ride id come through ProfileExtractor and
         * TokenExtractor, which throw if their holders return null.
         */
        ScheduleViewModel buildController() {
            return new ScheduleViewModel(
                    buildRepository(),
                    createDataSource(),
                    Preconditions.checkNotNullFromComponent(timeComponent.getDateFormatter()),
                    Preconditions.checkNotNullFromComponent(locationProvider.getLocationInfo()),
                    ProfileExtractor.extractProfile(stationHolder),
                    TokenExtractor.extractToken(rideIdHolder)
            );
        }

        /**
         * Builds the time labels from the observer registry, the message provider and both
         * formatters of the TimeComponent. The message provider and date formatter are requested
         * again here, apart from the requests in createDataSource and buildController.
         */
        RideTimeLabels buildRepository() {
            return new RideTimeLabels(
                    Preconditions.checkNotNullFromComponent(rideObserverProvider.getRideObserverRegistry()),
                    Preconditions.checkNotNullFromComponent(bootstrapModule.getMessageProvider()),
                    Preconditions.checkNotNullFromComponent(timeComponent.getDateFormatter()),
                    Preconditions.checkNotNullFromComponent(timeComponent.getRangeFormatter())
            );
        }
    }
}
