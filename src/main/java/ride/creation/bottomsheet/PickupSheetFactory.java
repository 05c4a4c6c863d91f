/*
 * Implements Dagger's Factory for the booking sheet: create wraps the delegate provider, and each
 * get resolves the delegate again and passes it to newInstance.
 */
package ride.creation.bottomsheet;

import app.di.factories.BookingScreenDelegate;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new BookingBottomSheetContent per get() from the booking screen delegate.
 */
public final class PickupSheetFactory
implements Factory<BookingBottomSheetContent> {
    private final Provider<BookingScreenDelegate> viewModelProvider;

    /**
     * Private, so create is the only way in.
     */
    private PickupSheetFactory(Provider<BookingScreenDelegate> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static PickupSheetFactory create(Provider<BookingScreenDelegate> viewModelProvider) {
        return new PickupSheetFactory(viewModelProvider);
    }

    /**
     * Builds the sheet from a delegate the caller already holds.
     */
    public static BookingBottomSheetContent newInstance(BookingScreenDelegate viewModel) {
        return new BookingBottomSheetContent(viewModel);
    }

    @Override
    public BookingBottomSheetContent get() {
        return PickupSheetFactory.newInstance(this.viewModelProvider.get());
    }
}
