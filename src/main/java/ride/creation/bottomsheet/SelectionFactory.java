/*
 * Dagger binding for the destination selection sheet. get() reads a ControllerView from the
 * provider and passes it to the static createArrivalSheet, which delegates to the module and
 * checks the result.
 */
package ride.creation.bottomsheet;

import prebooking.ControllerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Asks the module for a new arrival sheet, the bottom sheet's destination selection, per get(), over the view model the
 * provider currently supplies.
 */
public final class SelectionFactory
implements Factory<LocationSelectionBottomSheet> {
    private final LocationSelectionFactory module;
    private final Provider<ControllerView> viewModelProvider;

    private SelectionFactory(LocationSelectionFactory module, Provider<ControllerView> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    public static SelectionFactory create(LocationSelectionFactory module, Provider<ControllerView> viewModelProvider) {
        return new SelectionFactory(module, viewModelProvider);
    }

    /**
     * Static so the sheet can also be built without a factory instance; checkNotNullFromProvides
     * throws a NullPointerException when the module returns null.
     */
    public static LocationSelectionBottomSheet createArrivalSheet(LocationSelectionFactory module, ControllerView viewModel) {
        return Preconditions.checkNotNullFromProvides(module.createArrivalSheet(viewModel));
    }

    @Override
    public LocationSelectionBottomSheet get() {
        // The provider is asked anew on every call.
        return createArrivalSheet(this.module, this.viewModelProvider.get());
    }
}
