/*
 * Dagger factory for a Context: each get pulls the Application from its provider and passes it to
 * the module's provideContext.
 */
package app.di4;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextProvider implements Factory<Context> {
    private final ContextModule module;
    private final Provider<Application> applicationProvider;

    private ContextProvider(ContextModule module2, Provider<Application> applicationProvider2) {
        this.module = module2;
        this.applicationProvider = applicationProvider2;
    }

    public static ContextProvider create(ContextModule module2, Provider<Application> applicationProvider2) {
        return new ContextProvider(module2, applicationProvider2);
    }

    public static Context provideContext(ContextModule module2, Application application) {
        // A null Context from the module fails here with a NullPointerException instead of
        // reaching the consumer.
        return (Context) Preconditions.checkNotNullFromProvides(module2.provideContext(application));
    }

    @Override
    public Context get() {
        // The Application provider is asked again on every call, and this factory keeps no Context
        // of its own.
        return provideContext(this.module, this.applicationProvider.get());
    }
}
