/*
 * Dagger-style factory that returns the ScopedFactoryHolder built by the module's
 * providePrimaryStore. get() and the static provideConfig both delegate to that call and give the
 * same result.
 */
package app.core;

import app.contract.ScopedFactoryHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory {
    private final SolroLioModule provider;

    private ConfigFactory(SolroLioModule solroLioModule) {
        this.provider = solroLioModule;
    }

    public static ConfigFactory create(SolroLioModule solroLioModule) {
        return new ConfigFactory(solroLioModule);
    }

    public static ScopedFactoryHolder provideConfig(SolroLioModule solroLioModule) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // a caller never receives null from here.
        return (ScopedFactoryHolder) Preconditions.checkNotNullFromProvides(solroLioModule.providePrimaryStore());
    }

    @Override
    public ScopedFactoryHolder get() {
        return provideConfig(this.provider);
    }
}
