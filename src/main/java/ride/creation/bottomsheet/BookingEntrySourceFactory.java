/*
 * Implements Dagger's Factory for the product selection sheet: create wraps the view model
 * provider, and get resolves that provider on every call before handing the model to newInstance.
 */
package ride.creation.bottomsheet;

import app.di.factories.ProductViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new ProductSelectionBottomSheet per get() from the product view model.
 */
public final class BookingEntrySourceFactory
implements Factory<ProductSelectionBottomSheet> {
    private final Provider<ProductViewModel> viewModelProvider;

    /**
     * Private, so instances come only from create.
     */
    private BookingEntrySourceFactory(Provider<ProductViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static BookingEntrySourceFactory create(Provider<ProductViewModel> viewModelProvider) {
        return new BookingEntrySourceFactory(viewModelProvider);
    }

    /**
     * Builds the sheet from a model the caller already holds, with no provider involved.
     */
    public static ProductSelectionBottomSheet newInstance(ProductViewModel viewModel) {
        return new ProductSelectionBottomSheet(viewModel);
    }

    @Override
    public ProductSelectionBottomSheet get() {
        return BookingEntrySourceFactory.newInstance(this.viewModelProvider.get());
    }
}
