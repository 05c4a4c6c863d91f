/*
 * Dagger binding for the origin selection sheet, the counterpart of the arrival sheet's factory.
 * get() reads a ControllerView from the provider and passes it to the static createDepartureSheet,
 * which delegates to the module and checks the result.
 */
package ride.creation.bottomsheet;

import prebooking.ControllerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Asks the module for a new departure sheet, the bottom sheet's origin selection, per get(), over the view model the
 * provider currently supplies.
 */
public final class SelectionSourceFactory
implements Factory<LocationSelectionBottomSheet> {
    private final LocationSelectionFactory module;
    private final Provider<ControllerView> viewModelProvider;

    private SelectionSourceFactory(LocationSelectionFactory module, Provider<ControllerView> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    public static SelectionSourceFactory create(LocationSelectionFactory module, Provider<ControllerView> viewModelProvider) {
        return new SelectionSourceFactory(module, viewModelProvider);
    }

    public static LocationSelectionBottomSheet createDepartureSheet(LocationSelectionFactory module, ControllerView viewModel) {
        // checkNotNullFromProvides throws a NullPointerException when the module's
        // createDepartureSheet returns null, so get() either returns a sheet or throws.
        return Preconditions.checkNotNullFromProvides(module.createDepartureSheet(viewModel));
    }

    @Override
    public LocationSelectionBottomSheet get() {
        // The provider is read on each call.
        return createDepartureSheet(this.module, this.viewModelProvider.get());
    }
}
