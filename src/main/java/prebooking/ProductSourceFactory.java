/*
 * The navigation-queue provider is kept from create and read only when get() runs, once per call,
 * and its value goes to the static newInstance, which wraps it in a NavigationEventStream. Callers
 * that already hold a ScopedFactoryHolder can call newInstance directly and skip the provider.
 */
package prebooking;

import app.contract.ScopedFactoryHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new NavigationEventStream, the navigation events MainViewModel reads, per get() from the navigation queue.
 */
public final class ProductSourceFactory
implements Factory<NavigationEventStream> {
    private final Provider<ScopedFactoryHolder> navigationEventsProvider;

    private ProductSourceFactory(Provider<ScopedFactoryHolder> navigationEventsProvider) {
        this.navigationEventsProvider = navigationEventsProvider;
    }

    public static ProductSourceFactory create(Provider<ScopedFactoryHolder> navigationEventsProvider) {
        return new ProductSourceFactory(navigationEventsProvider);
    }

    public static NavigationEventStream newInstance(ScopedFactoryHolder navigationEvents) {
        return new NavigationEventStream(navigationEvents);
    }

    @Override
    public NavigationEventStream get() {
        return ProductSourceFactory.newInstance(this.navigationEventsProvider.get());
    }
}
