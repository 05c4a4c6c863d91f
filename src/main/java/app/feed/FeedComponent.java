/*
 * Assembles a FeedProvider from three required inputs collected by a fluent builder, then builds a
 * new VehicleDetailsViewModel on each createViewModel call. Every setter stores a non-null value
 * and returns the builder, and each short-named method forwards to one of those setters. build
 * refuses to proceed while any input is unset. The resulting component feeds the view model three
 * things: the ride id taken from VehicleDetailsArgs, the ride observer registry, and a fresh
 * RideCallRepository over the app component's ride API.
 */
package app.feed;

import app.data.repository.RideObserverProvider;
import app.net.AppComponent;
import app.storage.RideCallRepository;
import dagger.internal.Preconditions;

public abstract class FeedComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Each field stays null until its setter runs; build checks all three before anything is
         * created.
         */
        private VehicleDetailsArgs vehicleDetailsArgs;
        private RideObserverProvider rideObserverProvider;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setConfig(VehicleDetailsArgs vehicleDetailsArgs) {
            // Preconditions.checkNotNull throws at once on null, so the failure points at the
            // caller that passed it rather than surfacing later in build.
            this.vehicleDetailsArgs = Preconditions.checkNotNull(vehicleDetailsArgs);
            return this;
        }

        public Builder setNetwork(RideObserverProvider rideObserverProvider) {
            this.rideObserverProvider = Preconditions.checkNotNull(rideObserverProvider);
            return this;
        }

        public Builder setRepository(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * args, repositoryProvider and appComponent forward to setConfig, setNetwork and
         * setRepository, so both names write the same field and the last call wins.
         */
        public Builder args(VehicleDetailsArgs vehicleDetailsArgs) {
            return setConfig(vehicleDetailsArgs);
        }

        public Builder repositoryProvider(RideObserverProvider rideObserverProvider) {
            return setNetwork(rideObserverProvider);
        }

        public Builder appComponent(AppComponent appComponent) {
            return setRepository(appComponent);
        }

        public FeedProvider build() {
            // Each check throws IllegalStateException naming the class of the first unset input,
            // so no partly wired component is ever returned.
            Preconditions.checkBuilderRequirement(this.vehicleDetailsArgs, VehicleDetailsArgs.class);
            Preconditions.checkBuilderRequirement(this.rideObserverProvider, RideObserverProvider.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new FeedComponentImpl(
                    this.vehicleDetailsArgs,
                    this.rideObserverProvider,
                    this.appComponent
            );
        }
    }

    private static final class FeedComponentImpl implements FeedProvider {
        private final FeedComponentImpl self = this;
        private final VehicleDetailsArgs vehicleDetailsArgs;
        private final RideObserverProvider rideObserverProvider;
        private final AppComponent appComponent;

        FeedComponentImpl(
                VehicleDetailsArgs vehicleDetailsArgs,
                RideObserverProvider rideObserverProvider,
                AppComponent appComponent
        ) {
            this.vehicleDetailsArgs = vehicleDetailsArgs;
            this.rideObserverProvider = rideObserverProvider;
            this.appComponent = appComponent;
        }

        /**
         * Nothing is cached, so each call yields a new view model and a new repository.
         */
        @Override
        public FeedViewModel createViewModel() {
            return createController();
        }

        RideCallRepository createSource() {
            // checkNotNullFromComponent throws if the app component hands back a null ride API
            // instead of passing null into the repository.
            return new RideCallRepository(Preconditions.checkNotNullFromComponent(appComponent.getRideApi()));
        }

        /**
         * Constructor arguments go in this order: the ride id string from ValueExtractor, the
         * checked observer registry, then a newly built repository.
         */
        VehicleDetailsViewModel createController() {
            return new VehicleDetailsViewModel(
                    ValueExtractor.extractValue(vehicleDetailsArgs),
                    Preconditions.checkNotNullFromComponent(rideObserverProvider.getRideObserverRegistry()),
                    createSource()
            );
        }
    }
}
