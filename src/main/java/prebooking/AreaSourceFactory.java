/*
 * Dagger factory for ServiceAreaProvider. It holds providers for the composite booking knot and
 * the area fetcher. On each get() it pulls a value from both and builds a provider through
 * newInstance. The constructor is private, so the factory is obtained through create().
 * newInstance also builds a provider directly from both dependencies.
 */
package prebooking;

import app.booking.AreaFetcher;
import de.halfbit.knot3.CompositeKnot;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new ServiceAreaProvider, the map's service area source, per get() from the booking knot and the area fetcher.
 */
public final class AreaSourceFactory
implements Factory<ServiceAreaProvider> {
    private final Provider<CompositeKnot> knotProvider;
    private final Provider<AreaFetcher> serviceAreaCreatorActionProvider;

    private AreaSourceFactory(Provider<CompositeKnot> knotProvider, Provider<AreaFetcher> serviceAreaCreatorActionProvider) {
        this.knotProvider = knotProvider;
        this.serviceAreaCreatorActionProvider = serviceAreaCreatorActionProvider;
    }

    public static AreaSourceFactory create(Provider<CompositeKnot> knotProvider, Provider<AreaFetcher> serviceAreaCreatorActionProvider) {
        return new AreaSourceFactory(knotProvider, serviceAreaCreatorActionProvider);
    }

    public static ServiceAreaProvider newInstance(CompositeKnot knot, AreaFetcher serviceAreaCreatorAction) {
        return new ServiceAreaProvider(knot, serviceAreaCreatorAction);
    }

    @Override
    public ServiceAreaProvider get() {
        // Nothing is cached here, so each get() returns a separate ServiceAreaProvider built from
        // whatever the two providers return at that call.
        return AreaSourceFactory.newInstance(this.knotProvider.get(), this.serviceAreaCreatorActionProvider.get());
    }
}
