/*
 * Typed factory that asks the module to build a CompositeKnot from a GetLocationPermissionAction.
 * The action is fetched from the provider on each get(). Unlike the raw factories in this package,
 * its Factory and Provider types are generic, so the provider result needs no cast.
 */
package app.core;

import location.GetLocationPermissionAction;
import de.halfbit.knot3.CompositeKnot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryFactory implements Factory<CompositeKnot> {
    private final SolroLioModule module;
    private final Provider<GetLocationPermissionAction> firstProvider;

    private RepositoryFactory(SolroLioModule module, Provider<GetLocationPermissionAction> firstProvider) {
        this.module = module;
        this.firstProvider = firstProvider;
    }

    public static RepositoryFactory create(SolroLioModule module, Provider<GetLocationPermissionAction> firstProvider) {
        return new RepositoryFactory(module, firstProvider);
    }

    public static CompositeKnot provideRepository(SolroLioModule module, GetLocationPermissionAction locationPermissionAction) {
        // checkNotNullFromProvides makes a null knot from createLocationPermissionKnot fail right
        // away with a NullPointerException.
        return (CompositeKnot) Preconditions.checkNotNullFromProvides(module.createLocationPermissionKnot(locationPermissionAction));
    }

    @Override
    public CompositeKnot get() {
        return provideRepository(this.module, this.firstProvider.get());
    }
}
