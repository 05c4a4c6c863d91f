/*
 * Implements Dagger's Factory for the options sheet: create stores the provider, and each get asks
 * it for the view model and passes that to newInstance.
 */
package ride.creation.bottomsheet;

import prebooking.RideOfferFormViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new OptionsBottomSheetContent per get() from the options step's view model.
 */
public final class DeliverySourceFactory
implements Factory<OptionsBottomSheetContent> {
    private final Provider<RideOfferFormViewModel> viewModelProvider;

    /**
     * Private, so create is the only way to build one.
     */
    private DeliverySourceFactory(Provider<RideOfferFormViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static DeliverySourceFactory create(Provider<RideOfferFormViewModel> viewModelProvider) {
        return new DeliverySourceFactory(viewModelProvider);
    }

    /**
     * Usable directly when the caller already has the view model.
     */
    public static OptionsBottomSheetContent newInstance(RideOfferFormViewModel viewModel) {
        return new OptionsBottomSheetContent(viewModel);
    }

    @Override
    public OptionsBottomSheetContent get() {
        return DeliverySourceFactory.newInstance(this.viewModelProvider.get());
    }
}
