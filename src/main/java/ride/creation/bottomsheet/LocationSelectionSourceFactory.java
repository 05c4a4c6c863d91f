/*
 * Implements Dagger's Factory for the offers sheet: create holds on to the provider, and each get
 * resolves it anew and hands the view model to newInstance.
 */
package ride.creation.bottomsheet;

import prebooking.OffersViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new OffersBottomSheetContent per get() from the offers step's view model.
 */
public final class LocationSelectionSourceFactory
implements Factory<OffersBottomSheetContent> {
    private final Provider<OffersViewModel> viewModelProvider;

    /**
     * Private, so create is the only entry point.
     */
    private LocationSelectionSourceFactory(Provider<OffersViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static LocationSelectionSourceFactory create(Provider<OffersViewModel> viewModelProvider) {
        return new LocationSelectionSourceFactory(viewModelProvider);
    }

    /**
     * Builds the sheet from a view model the caller already has.
     */
    public static OffersBottomSheetContent newInstance(OffersViewModel viewModel) {
        return new OffersBottomSheetContent(viewModel);
    }

    @Override
    public OffersBottomSheetContent get() {
        return LocationSelectionSourceFactory.newInstance(this.viewModelProvider.get());
    }
}
