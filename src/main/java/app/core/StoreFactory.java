/*
 * Dagger-style factory that returns the ScopedFactoryHolder built by the module's
 * provideTertiaryStore. get() delegates to the static provideStore with the stored module.
 */
package app.core;

import app.contract.ScopedFactoryHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreFactory implements Factory {
    private final SolroLioModule provider;

    private StoreFactory(SolroLioModule solroLioModule) {
        this.provider = solroLioModule;
    }

    public static StoreFactory create(SolroLioModule solroLioModule) {
        return new StoreFactory(solroLioModule);
    }

    public static ScopedFactoryHolder provideStore(SolroLioModule solroLioModule) {
        // A null from provideTertiaryStore fails here with a NullPointerException.
        return (ScopedFactoryHolder) Preconditions.checkNotNullFromProvides(solroLioModule.provideTertiaryStore());
    }

    @Override
    public ScopedFactoryHolder get() {
        return provideStore(this.provider);
    }
}
