package app.ixvilin.seriesdetail;

import app.bootstrap.SessionProvider;
import app.factory.LocationProvider;
import app.format.TimeComponent;
import app.eldezo.EldeZoServiceProvider;
import auth.UserAuthRepositoryProvider;
import ride.RideHolder;
import s10.h_2;

public abstract class ComponentFactory {

    /**
     * Keeps six sources. Each build() call reads them again and creates a fresh view model.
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
         * Argument order must match the call in Builder.build, which differs from the field order.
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
            // Each call makes a new view model and a new RideHeadlineBuilder; nothing is cached.
            return new EldeZoDetailViewModel(
                    createDependencies(),
                    h_2.d(vehicleSource.getService()),
                    NameResolver.resolveName(routeSource),
                    h_2.d(paymentSource.getCurrentRide()));
        }

        /**
         * locationSource supplies both the date formatter and the date provider.
         */
        RideHeadlineBuilder createDependencies() {
            return new RideHeadlineBuilder(
                    h_2.d(locationSource.getDateFormatter()),
                    h_2.d(locationSource.getDateProvider()),
                    h_2.d(mapSource.getLocationInfo()),
                    h_2.d(pricingSource.getSessionRepository()));
        }

    }


    /**
     * This is the only way to get a Builder, because its constructor is private.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each setter returns this for chaining. build() passes every field, set or not, to h_2.a
     * along with its type.
     */
    public static final class Builder {

        private TimeComponent locationSource;
        private EldeZoArgs routeSource;
        private SessionProvider pricingSource;
        private EldeZoServiceProvider vehicleSource;
        private RideHolder paymentSource;
        private UserAuthRepositoryProvider userRepository;
        private LocationProvider mapSource;

        private Builder() {
        }

        public Component build() {
            // The checks run in the same order as the constructor arguments below.
            h_2.a(routeSource, EldeZoArgs.class);
            h_2.a(userRepository, UserAuthRepositoryProvider.class);
            h_2.a(pricingSource, SessionProvider.class);
            h_2.a(vehicleSource, EldeZoServiceProvider.class);
            h_2.a(paymentSource, RideHolder.class);
            h_2.a(locationSource, TimeComponent.class);
            h_2.a(mapSource, LocationProvider.class);

            // The order follows the ComponentImpl constructor, not the field declarations.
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
            // Each setter stores the value returned by h_2.b, not the argument itself.
            routeSource = h_2.b(source);
            return this;
        }

        public Builder setUserRepository(UserAuthRepositoryProvider source) {
            userRepository = h_2.b(source);
            return this;
        }

        public Builder setPricingSource(SessionProvider source) {
            pricingSource = h_2.b(source);
            return this;
        }

        public Builder setVehicleSource(EldeZoServiceProvider source) {
            vehicleSource = h_2.b(source);
            return this;
        }

        public Builder setPaymentSource(RideHolder source) {
            paymentSource = h_2.b(source);
            return this;
        }

        public Builder setMapSource(LocationProvider source) {
            mapSource = h_2.b(source);
            return this;
        }

        public Builder setLocationSource(TimeComponent source) {
            locationSource = h_2.b(source);
            return this;
        }
    }
}
