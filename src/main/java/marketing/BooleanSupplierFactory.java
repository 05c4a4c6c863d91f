/*
 * Dagger factory that supplies a BooleanSupplier, which MarketingConfigFactory builds from a raw
 * Set. get reads the set from its provider each time and passes it, with the held config factory,
 * to provideSupplier. provideSupplier throws if create returns null.
 */
package marketing;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BooleanSupplierFactory implements Factory<BooleanSupplier> {
    private final MarketingConfigFactory source;
    /**
     * Raw Set, so its element type is not checked here.
     */
    private final Provider<Set> repository;

    private BooleanSupplierFactory(MarketingConfigFactory source, Provider<Set> repository) {
        this.source = source;
        this.repository = repository;
    }

    @Override
    public BooleanSupplier get() {
        return provideSupplier(source, repository.get());
    }

    public static BooleanSupplierFactory create(MarketingConfigFactory source, Provider<Set> repository) {
        return new BooleanSupplierFactory(source, repository);
    }

    public static BooleanSupplier provideSupplier(MarketingConfigFactory configFactory, Set set) {
        return Preconditions.checkNotNullFromProvides(configFactory.create(set));
    }
}
