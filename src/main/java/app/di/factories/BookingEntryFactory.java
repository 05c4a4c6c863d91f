package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;
import prebooking.TextInputView;

/**
 * Each get() resolves the product feature from its provider and builds a new ProductViewModel for
 * the booking entry of the bottom sheet. No instance is cached.
 */
public final class BookingEntryFactory implements Factory {
    private final Provider textInputViewProvider;

    private BookingEntryFactory(Provider textInputViewProvider) {
        this.textInputViewProvider = textInputViewProvider;
    }

    public static BookingEntryFactory create(Provider textInputViewProvider) {
        return new BookingEntryFactory(textInputViewProvider);
    }

    public static ProductViewModel newInstance(TextInputView textInputView) {
        return new ProductViewModel(textInputView);
    }

    @Override
    public ProductViewModel get() {
        return newInstance((TextInputView) textInputViewProvider.get());
    }
}
