/*
 * Implements Dagger's Factory for the prebooking time sheet: create keeps the provider, and every
 * get asks it for the date step's view model and passes the result to newInstance.
 */
package ride.creation.bottomsheet;

import prebooking.PrebookingTimeSelectionViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new PrebookingTimeSelectionBottomSheetContent per get() from the date step's view model.
 */
public final class EldeZoSourceFactory
implements Factory<PrebookingTimeSelectionBottomSheetContent> {
    private final Provider<PrebookingTimeSelectionViewModel> viewModelProvider;

    /**
     * Private; instances come only from create.
     */
    private EldeZoSourceFactory(Provider<PrebookingTimeSelectionViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static EldeZoSourceFactory create(Provider<PrebookingTimeSelectionViewModel> viewModelProvider) {
        return new EldeZoSourceFactory(viewModelProvider);
    }

    /**
     * Builds the sheet straight from a view model, bypassing the provider.
     */
    public static PrebookingTimeSelectionBottomSheetContent newInstance(PrebookingTimeSelectionViewModel viewModel) {
        return new PrebookingTimeSelectionBottomSheetContent(viewModel);
    }

    @Override
    public PrebookingTimeSelectionBottomSheetContent get() {
        return EldeZoSourceFactory.newInstance(this.viewModelProvider.get());
    }
}
