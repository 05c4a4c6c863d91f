package app.booking;

import app.format.DisplayFormatter;

import s10.i_2;

/**
 * Each get() resolves the DisplayFormatter from its provider and builds a fresh DepositMapper. No
 * instance is cached.
 */
public final class DepositFactory implements s10.e_2 {
    private final i_2 displayFormatterProvider;

    private DepositFactory(i_2 displayFormatterProvider) {
        this.displayFormatterProvider = displayFormatterProvider;
    }

    public static DepositFactory create(i_2 displayFormatterProvider) {
        return new DepositFactory(displayFormatterProvider);
    }

    public static DepositMapper newInstance(DisplayFormatter displayFormatter) {
        return new DepositMapper(displayFormatter);
    }

    @Override
    public DepositMapper get() {
        return newInstance((DisplayFormatter) displayFormatterProvider.get());
    }
}
