/*
 * Dagger factory that builds a new DepositMapper around the DisplayFormatter the provider returns,
 * once per get().
 */
package app.booking;

import app.format.DisplayFormatter;

import dagger.internal.Provider;

public final class DepositFactory implements dagger.internal.Factory {
    private final Provider displayFormatterProvider;

    private DepositFactory(Provider displayFormatterProvider) {
        this.displayFormatterProvider = displayFormatterProvider;
    }

    public static DepositFactory create(Provider displayFormatterProvider) {
        return new DepositFactory(displayFormatterProvider);
    }

    /**
     * Static path for callers that already hold a formatter; get() routes through it, so both
     * build the mapper the same way.
     */
    public static DepositMapper newInstance(DisplayFormatter displayFormatter) {
        return new DepositMapper(displayFormatter);
    }

    @Override
    public DepositMapper get() {
        return newInstance((DisplayFormatter) displayFormatterProvider.get());
    }
}
