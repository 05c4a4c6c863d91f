/*
 * Assembles the series-detail view model from seven providers that the caller supplies. A caller
 * gets a Builder from newBuilder and passes in each provider, through either the set* methods or
 * the shorter alias methods. It then calls build, which checks that all seven were given and
 * returns a ComponentImpl. That implementation only stores the providers and reads them when build
 * or createDependencies runs, so each view model gets fresh values. Each value it pulls passes a
 * null check, so a provider that returns null stops the build with an exception and never reaches
 * the view model.
 */
package app.ixvilin.seriesdetail;

import app.bootstrap.SessionProvider;
import app.factory.LocationProvider;
import app.format.TimeComponent;
import app.eldezo.EldeZoServiceProvider;
import auth.UserAuthRepositoryProvider;
import ride.RideHolder;
import dagger.internal.Preconditions;

public abstract class ComponentFactory {

    /**
     * Keeps the providers but no built values, so every call to build creates a new view model and
     * a new RideHeadlineBuilder.
     */
    private static final class ComponentImpl implements Component {

        private final TimeComponent locationSource;
        private final EldeZoArgs routeSource;
        private final SessionProvider pricingSource;
        private final EldeZoServiceProvider vehicleSource;
        private final RideHolder paymentSource;
        private final LocationProvider mapSource;

        private final ComponentImpl self = this;
        /**
         * The parameter order (route, user repository, pricing, vehicle, payment, location, map)
         * must match the argument order in Builder.build; all seven types differ, so swapping two
         * arguments fails to compile.
         */
        ComponentImpl(
                EldeZoArgs routeSource,
                UserAuthRepositoryProvider userRepository,
                SessionProvider pricingSource,
                EldeZoServiceProvider vehicleSource,
                RideHolder paymentSource,
                TimeComponent locationSource,
                LocationProvider mapSource) {
            this.locationSource = locationSource;
            this.mapSource = mapSource;
            this.pricingSource = pricingSource;
            this.vehicleSource = vehicleSource;
            this.routeSource = routeSource;
            this.paymentSource = paymentSource;
        }

        @Override
        public EldeZoDetailViewModel build() {
            // Java evaluates these arguments left to right, so the RideHeadlineBuilder is
            // assembled first; if one of its providers returns null, the exception is thrown
            // before vehicleSource, routeSource or paymentSource is queried. The name argument is
            // the EldeZo id read from routeSource by NameResolver.resolveName.
            return new EldeZoDetailViewModel(
                    createDependencies(),
                    Preconditions.checkNotNullFromComponent(vehicleSource.getService()),
                    NameResolver.resolveName(routeSource),
                    Preconditions.checkNotNullFromComponent(paymentSource.getCurrentRide()));
        }

        /**
         * Combines the date formatter and date provider from the TimeComponent with location info
         * from the LocationProvider and the session repository from the SessionProvider. Each
         * value is fetched anew on every call and null-checked before the constructor runs.
         */
        RideHeadlineBuilder createDependencies() {
            return new RideHeadlineBuilder(
                    Preconditions.checkNotNullFromComponent(locationSource.getDateFormatter()),
                    Preconditions.checkNotNullFromComponent(locationSource.getDateProvider()),
                    Preconditions.checkNotNullFromComponent(mapSource.getLocationInfo()),
                    Preconditions.checkNotNullFromComponent(pricingSource.getSessionRepository()));
        }

    }


    /**
     * Returns a new, empty Builder on each call, so settings made on one builder never reach
     * another.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each setter returns this for chaining. build() passes every field, set or not, to Preconditions.checkBuilderRequirement
     * along with its type.
     */
    public static final class Builder {

        /**
         * Each field stays null until its setter runs; since the setters reject null, a null here
         * only means "not yet set".
         */
        private TimeComponent locationSource;
        private EldeZoArgs routeSource;
        private SessionProvider pricingSource;
        private EldeZoServiceProvider vehicleSource;
        private RideHolder paymentSource;
        private UserAuthRepositoryProvider userRepository;
        private LocationProvider mapSource;

        private Builder() {
        }

        /**
         * The checks run in this order and stop at the first missing provider. For example, with
         * only the route source and user repository set, the third check throws
         * IllegalStateException naming SessionProvider. build does not clear the fields, so a
         * second call yields another component over the same providers.
         */
        public Component build() {
            Preconditions.checkBuilderRequirement(routeSource, EldeZoArgs.class);
            Preconditions.checkBuilderRequirement(userRepository, UserAuthRepositoryProvider.class);
            Preconditions.checkBuilderRequirement(pricingSource, SessionProvider.class);
            Preconditions.checkBuilderRequirement(vehicleSource, EldeZoServiceProvider.class);
            Preconditions.checkBuilderRequirement(paymentSource, RideHolder.class);
            Preconditions.checkBuilderRequirement(locationSource, TimeComponent.class);
            Preconditions.checkBuilderRequirement(mapSource, LocationProvider.class);

            return new ComponentImpl(
                    routeSource,
                    userRepository,
                    pricingSource,
                    vehicleSource,
                    paymentSource,
                    locationSource,
                    mapSource);
        }

        public Builder setRouteSource(EldeZoArgs source) {
            // Each setter stores the value returned by Preconditions.checkNotNull, not the argument itself.
            routeSource = Preconditions.checkNotNull(source);
            return this;
        }

        public Builder setUserRepository(UserAuthRepositoryProvider source) {
            userRepository = Preconditions.checkNotNull(source);
            return this;
        }

        public Builder setPricingSource(SessionProvider source) {
            pricingSource = Preconditions.checkNotNull(source);
            return this;
        }

        public Builder setVehicleSource(EldeZoServiceProvider source) {
            vehicleSource = Preconditions.checkNotNull(source);
            return this;
        }

        public Builder setPaymentSource(RideHolder source) {
            paymentSource = Preconditions.checkNotNull(source);
            return this;
        }

        public Builder setMapSource(LocationProvider source) {
            mapSource = Preconditions.checkNotNull(source);
            return this;
        }

        public Builder setLocationSource(TimeComponent source) {
            locationSource = Preconditions.checkNotNull(source);
            return this;
        }

        // The names EldeZoDetailViewModelFactory calls the setters by.
        public Builder session(SessionProvider source) {
            // Each alias only forwards to its set* counterpart, so the null check and chaining are
            // the same either way; setting a field twice keeps the last value.
            return setPricingSource(source);
        }

        public Builder eldeZoService(EldeZoServiceProvider source) {
            return setVehicleSource(source);
        }

        public Builder eldeZoArgs(EldeZoArgs source) {
            return setRouteSource(source);
        }

        public Builder rideHolder(RideHolder source) {
            return setPaymentSource(source);
        }

        public Builder userAuthRepository(UserAuthRepositoryProvider source) {
            return setUserRepository(source);
        }

        public Builder timeComponent(TimeComponent source) {
            return setLocationSource(source);
        }

        public Builder location(LocationProvider source) {
            return setMapSource(source);
        }
    }
}
