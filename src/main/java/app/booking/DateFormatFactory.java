package app.booking;

import app.format.DisplayFormatter;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() resolves the DisplayFormatter from its provider and builds a new BookingTitleFormatter,
 * the booking time title of the options step. No instance is cached.
 */
public final class DateFormatFactory implements Factory {
    private final Provider timeFormatterProvider;

    private DateFormatFactory(Provider timeFormatterProvider) {
        this.timeFormatterProvider = timeFormatterProvider;
    }

    public static DateFormatFactory create(Provider timeFormatterProvider) {
        return new DateFormatFactory(timeFormatterProvider);
    }

    public static BookingTitleFormatter newInstance(DisplayFormatter displayFormatter) {
        return new BookingTitleFormatter(displayFormatter);
    }

    @Override
    public BookingTitleFormatter get() {
        return newInstance((DisplayFormatter) timeFormatterProvider.get());
    }
}
