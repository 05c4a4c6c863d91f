package app.booking;

import app.format.DisplayFormatter;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() resolves the DisplayFormatter from its provider and builds a new
 * BookingTitleFormatter, which formats the booking time of the options step. No instance is cached.
 */
public final class BookingTitleFormatterFactory implements Factory {
    private final Provider timeFormatterProvider;

    private BookingTitleFormatterFactory(Provider timeFormatterProvider) {
        this.timeFormatterProvider = timeFormatterProvider;
    }

    public static BookingTitleFormatterFactory create(Provider timeFormatterProvider) {
        return new BookingTitleFormatterFactory(timeFormatterProvider);
    }

    public static BookingTitleFormatter newInstance(DisplayFormatter timeFormatter) {
        return new BookingTitleFormatter(timeFormatter);
    }

    @Override
    public BookingTitleFormatter get() {
        return newInstance((DisplayFormatter) timeFormatterProvider.get());
    }
}
