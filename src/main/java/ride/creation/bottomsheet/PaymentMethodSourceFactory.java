/*
 * Implements Dagger's Factory for the fixed station sheet: create keeps a ControllerView provider,
 * and each get resolves it and passes the result to newInstance.
 */
package ride.creation.bottomsheet;

import prebooking.ControllerView;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new FixedStationBottomSheetContent per get() from the location selection view model.
 */
public final class PaymentMethodSourceFactory
implements Factory<FixedStationBottomSheetContent> {
    private final Provider<ControllerView> viewModelProvider;

    /**
     * Private; instances come only from create.
     */
    private PaymentMethodSourceFactory(Provider<ControllerView> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static PaymentMethodSourceFactory create(Provider<ControllerView> viewModelProvider) {
        return new PaymentMethodSourceFactory(viewModelProvider);
    }

    /**
     * Builds the sheet directly from a ControllerView, with no provider.
     */
    public static FixedStationBottomSheetContent newInstance(ControllerView viewModel) {
        return new FixedStationBottomSheetContent(viewModel);
    }

    @Override
    public FixedStationBottomSheetContent get() {
        return PaymentMethodSourceFactory.newInstance(this.viewModelProvider.get());
    }
}
