package app.booking;

import app.prefs.PersistedValue;

import s10.i_2;

/**
 * Each get() resolves the PersistedValue from its provider and builds a new
 * PaymentReminderAcknowledger. No instance is cached.
 */
public final class TokenFactory implements s10.e_2 {
    private final i_2 persistedValueProvider;

    private TokenFactory(i_2 persistedValueProvider) {
        this.persistedValueProvider = persistedValueProvider;
    }

    public static TokenFactory create(i_2 persistedValueProvider) {
        return new TokenFactory(persistedValueProvider);
    }

    public static PaymentReminderAcknowledger newInstance(PersistedValue persistedValue) {
        return new PaymentReminderAcknowledger(persistedValue);
    }

    @Override
    public PaymentReminderAcknowledger get() {
        return newInstance((PersistedValue) persistedValueProvider.get());
    }
}
