/*
 * Dagger factory for Resources: each get takes the Application from its provider and hands it to
 * the module's provideResources.
 */
package app.di4;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ResourcesProvider implements Factory<Resources> {
    private final ResourcesModule module;
    private final Provider<Application> applicationProvider;

    private ResourcesProvider(ResourcesModule module2, Provider<Application> applicationProvider2) {
        this.module = module2;
        this.applicationProvider = applicationProvider2;
    }

    public static ResourcesProvider create(ResourcesModule module2, Provider<Application> applicationProvider2) {
        return new ResourcesProvider(module2, applicationProvider2);
    }

    public static Resources provideResources(ResourcesModule module2, Application application) {
        // A null result from the module throws a NullPointerException here rather than being
        // returned.
        return (Resources) Preconditions.checkNotNullFromProvides(module2.provideResources(application));
    }

    @Override
    public Resources get() {
        // The Application provider and the module are consulted again on every call; no Resources
        // instance is kept.
        return provideResources(this.module, this.applicationProvider.get());
    }
}
