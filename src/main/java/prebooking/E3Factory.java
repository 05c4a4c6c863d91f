/*
 * Dagger factory for RideUpdateFeature. Each get() fetches the DataRepository from its provider
 * and wraps it in a new feature.
 */
package prebooking;

import app.data.repository.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class E3Factory
implements Factory<RideUpdateFeature> {
    private final Provider<DataRepository> source;

    private E3Factory(Provider<DataRepository> source) {
        this.source = source;
    }

    public static E3Factory create(Provider<DataRepository> source) {
        return new E3Factory(source);
    }

    public static RideUpdateFeature newInstance(DataRepository dataRepository) {
        return new RideUpdateFeature(dataRepository);
    }

    @Override
    public RideUpdateFeature get() {
        return E3Factory.newInstance(this.source.get());
    }
}
