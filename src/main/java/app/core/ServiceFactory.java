/*
 * Factory that returns the CompositeDisposable produced by the module's provideSessionTracker,
 * checked for null. get() delegates to provideService with the module stored at creation.
 */
package app.core;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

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

    public static CompositeDisposable provideService(SolroLioModule solroLioModule) {
        // Nothing here caches the result, so whether each call yields a fresh CompositeDisposable
        // depends on provideSessionTracker.
        return (CompositeDisposable) Preconditions.checkNotNullFromProvides(solroLioModule.provideSessionTracker());
    }

    @Override
    public CompositeDisposable get() {
        return provideService(this.provider);
    }
}
