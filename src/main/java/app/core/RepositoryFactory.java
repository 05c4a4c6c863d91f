package app.core;

import location.GetLocationPermissionAction;
import t10.b_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The permission action is taken from its provider on every get() and then handed to the module.
 */
public final class RepositoryFactory implements Factory<b_2> {
    private final SolroLioModule module;
    private final Provider<GetLocationPermissionAction> firstProvider;

    private RepositoryFactory(SolroLioModule module, Provider<GetLocationPermissionAction> firstProvider) {
        this.module = module;
        this.firstProvider = firstProvider;
    }

    public static RepositoryFactory create(SolroLioModule module, Provider<GetLocationPermissionAction> firstProvider) {
        return new RepositoryFactory(module, firstProvider);
    }

    /**
     * A null knot from the module throws NullPointerException here instead of reaching callers.
     */
    public static b_2 provideRepository(SolroLioModule module, GetLocationPermissionAction locationPermissionAction) {
        return (b_2) Preconditions.checkNotNullFromProvides(module.createLocationPermissionKnot(locationPermissionAction));
    }

    @Override
    public b_2 get() {
        return provideRepository(this.module, this.firstProvider.get());
    }
}
