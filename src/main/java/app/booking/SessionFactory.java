/*
 * Dagger factory building a new ShownTicketReminderAction around the PersistedValue its provider
 * yields, once per get().
 */
package app.booking;

import app.prefs.PersistedValue;

import dagger.internal.Provider;

public final class SessionFactory implements dagger.internal.Factory {
    private final Provider persistedValueProvider;

    private SessionFactory(Provider persistedValueProvider) {
        this.persistedValueProvider = persistedValueProvider;
    }

    public static SessionFactory create(Provider persistedValueProvider) {
        return new SessionFactory(persistedValueProvider);
    }

    /**
     * Static path for callers that already hold the PersistedValue; get() goes through it.
     */
    public static ShownTicketReminderAction newInstance(PersistedValue persistedValue) {
        return new ShownTicketReminderAction(persistedValue);
    }

    @Override
    public ShownTicketReminderAction get() {
        return newInstance((PersistedValue) persistedValueProvider.get());
    }
}
