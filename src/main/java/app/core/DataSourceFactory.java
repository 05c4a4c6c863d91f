/*
 * Dagger-style factory that returns the ScopedFactoryHolder built by the module's
 * provideSecondaryStore. get() passes the module stored at create() time to the static
 * provideDataSource.
 */
package app.core;

import app.contract.ScopedFactoryHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataSourceFactory implements Factory {
    private final SolroLioModule provider;

    private DataSourceFactory(SolroLioModule solroLioModule) {
        this.provider = solroLioModule;
    }

    public static DataSourceFactory create(SolroLioModule solroLioModule) {
        return new DataSourceFactory(solroLioModule);
    }

    public static ScopedFactoryHolder provideDataSource(SolroLioModule solroLioModule) {
        // A null from provideSecondaryStore fails here with a NullPointerException instead of
        // reaching the caller.
        return (ScopedFactoryHolder) Preconditions.checkNotNullFromProvides(solroLioModule.provideSecondaryStore());
    }

    @Override
    public ScopedFactoryHolder get() {
        return provideDataSource(this.provider);
    }
}
