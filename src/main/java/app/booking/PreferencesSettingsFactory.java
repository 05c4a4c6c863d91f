package app.booking;

import app.prefs.PersistedValue;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() resolves the ticket reminder flag from its provider and builds a new
 * ShownTicketReminderAction, which marks the reminder as shown. No instance is cached.
 */
public final class PreferencesSettingsFactory implements Factory {
    private final Provider persistedValueProvider;

    private PreferencesSettingsFactory(Provider persistedValueProvider) {
        this.persistedValueProvider = persistedValueProvider;
    }

    public static PreferencesSettingsFactory create(Provider persistedValueProvider) {
        return new PreferencesSettingsFactory(persistedValueProvider);
    }

    public static ShownTicketReminderAction newInstance(PersistedValue persistedValue) {
        return new ShownTicketReminderAction(persistedValue);
    }

    @Override
    public ShownTicketReminderAction get() {
        return newInstance((PersistedValue) persistedValueProvider.get());
    }
}
