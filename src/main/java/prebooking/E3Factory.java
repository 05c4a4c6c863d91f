package prebooking;

import app.data.repository.DataRepository;

import s10.e_2;
import s10.i_2;

/**
 * Each get() wraps the provider's current DataRepository in a new RideUpdateFeature.
 */
public final class E3Factory
implements e_2<RideUpdateFeature> {
    private final i_2<DataRepository> source;

    private E3Factory(i_2<DataRepository> source) {
        this.source = source;
    }

    public static E3Factory create(i_2<DataRepository> source) {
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
