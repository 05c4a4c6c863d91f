package app.booking;

import app.prefs.PersistedValue;

import s10.i_2;

/**
 * Each get() resolves the PersistedValue from its provider and builds a new
 * ShownTicketReminderAction. No instance is cached.
 */
public final class SessionFactory implements s10.e_2 {
    private final i_2 persistedValueProvider;

    private SessionFactory(i_2 persistedValueProvider) {
        this.persistedValueProvider = persistedValueProvider;
    }

    public static SessionFactory create(i_2 persistedValueProvider) {
        return new SessionFactory(persistedValueProvider);
    }

    public static ShownTicketReminderAction newInstance(PersistedValue persistedValue) {
        return new ShownTicketReminderAction(persistedValue);
    }

    @Override
    public ShownTicketReminderAction get() {
        return newInstance((PersistedValue) persistedValueProvider.get());
    }
}
