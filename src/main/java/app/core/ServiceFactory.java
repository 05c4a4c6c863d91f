package app.core;

import i30.a_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory {
    private final SolroLioModule provider;

    private ServiceFactory(SolroLioModule solroLioModule) {
        this.provider = solroLioModule;
    }

    public static ServiceFactory create(SolroLioModule solroLioModule) {
        return new ServiceFactory(solroLioModule);
    }

    /**
     * A null from provideSessionTracker fails fast with NullPointerException. No result is kept
     * between get() calls.
     */
    public static a_2 provideService(SolroLioModule solroLioModule) {
        return (a_2) Preconditions.checkNotNullFromProvides(solroLioModule.provideSessionTracker());
    }

    @Override
    public a_2 get() {
        return provideService(this.provider);
    }
}
