/*
 * Dagger binding for the time selection sheet. get() takes the current TimeSelectionViewModel from
 * the provider and passes it to newInstance, which calls the sheet's constructor directly, with no
 * module and no null check.
 */
package ride.creation.bottomsheet;

import prebooking.TimeSelectionViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new TimeSelectionBottomSheet per get() from the time step's view model.
 */
public final class TripStateSourceFactory
implements Factory<TimeSelectionBottomSheet> {
    private final Provider<TimeSelectionViewModel> viewModelProvider;

    private TripStateSourceFactory(Provider<TimeSelectionViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static TripStateSourceFactory create(Provider<TimeSelectionViewModel> viewModelProvider) {
        return new TripStateSourceFactory(viewModelProvider);
    }

    /**
     * Static so a sheet can be built over a given view model without a provider or factory
     * instance.
     */
    public static TimeSelectionBottomSheet newInstance(TimeSelectionViewModel viewModel) {
        return new TimeSelectionBottomSheet(viewModel);
    }

    @Override
    public TimeSelectionBottomSheet get() {
        return TripStateSourceFactory.newInstance(this.viewModelProvider.get());
    }
}
