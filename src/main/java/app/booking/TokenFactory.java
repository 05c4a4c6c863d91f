/*
 * Dagger factory building a new PaymentReminderAcknowledger around the PersistedValue its provider
 * yields, once per get().
 */
package app.booking;

import app.prefs.PersistedValue;

import dagger.internal.Provider;

public final class TokenFactory implements dagger.internal.Factory {
    /**
     * Held as a raw Provider and resolved only in get(), so create itself never touches the stored
     * value.
     */
    private final Provider persistedValueProvider;

    private TokenFactory(Provider persistedValueProvider) {
        this.persistedValueProvider = persistedValueProvider;
    }

    public static TokenFactory create(Provider persistedValueProvider) {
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
