/*
 * The ride-observer provider is stored by create and read once per get() call. Its value goes
 * through the static newInstance, so direct callers and get() share one construction path.
 */
package prebooking;

import app.data.repository.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new RideUpdateFeature per get() from the ride observer.
 */
public final class RideObserverSourceFactory
implements Factory<RideUpdateFeature> {
    private final Provider<DataRepository> rideObserverProvider;

    private RideObserverSourceFactory(Provider<DataRepository> rideObserverProvider) {
        this.rideObserverProvider = rideObserverProvider;
    }

    public static RideObserverSourceFactory create(Provider<DataRepository> rideObserverProvider) {
        return new RideObserverSourceFactory(rideObserverProvider);
    }

    public static RideUpdateFeature newInstance(DataRepository rideObserver) {
        // Construction is handed to E3Factory.newInstance, and its return value is passed back
        // unchanged.
        return E3Factory.newInstance(rideObserver);
    }

    @Override
    public RideUpdateFeature get() {
        return RideObserverSourceFactory.newInstance(this.rideObserverProvider.get());
    }
}
