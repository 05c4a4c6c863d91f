package app.booking;

import app.prefs.PersistedValue;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() resolves the ticket reminder flag from its provider and builds a new
 * RideReminderEligibility, which tells whether the ticket reminder is due. No instance is cached.
 */
public final class PreferencesSourceFactory implements Factory {
    private final Provider persistedValueProvider;

    private PreferencesSourceFactory(Provider persistedValueProvider) {
        this.persistedValueProvider = persistedValueProvider;
    }

    public static PreferencesSourceFactory create(Provider persistedValueProvider) {
        return new PreferencesSourceFactory(persistedValueProvider);
    }

    public static RideReminderEligibility newInstance(PersistedValue persistedValue) {
        return new RideReminderEligibility(persistedValue);
    }

    @Override
    public RideReminderEligibility get() {
        return newInstance((PersistedValue) persistedValueProvider.get());
    }
}
