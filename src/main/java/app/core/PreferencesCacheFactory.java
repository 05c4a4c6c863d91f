/*
 * Factory that turns a SharedPreferences instance into a PersistedValue by passing it to the
 * module's provideTicketReminderFlag. Each get() reads the SharedPreferences from its provider
 * first, then applies the same call and null check as the static providePreferencesCache.
 */
package app.core;

import android.content.SharedPreferences;

import app.prefs.PersistedValue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PreferencesCacheFactory implements Factory {
    private final SolroLioModule module;
    private final Provider preferencesProvider;

    private PreferencesCacheFactory(SolroLioModule solroLioModule, Provider provider) {
        this.module = solroLioModule;
        this.preferencesProvider = provider;
    }

    public static PreferencesCacheFactory create(SolroLioModule solroLioModule, Provider provider) {
        return new PreferencesCacheFactory(solroLioModule, provider);
    }

    public static PersistedValue providePreferencesCache(SolroLioModule solroLioModule, SharedPreferences sharedPreferences) {
        // A null return from provideTicketReminderFlag raises a NullPointerException here instead
        // of reaching the caller.
        return (PersistedValue) Preconditions.checkNotNullFromProvides(solroLioModule.provideTicketReminderFlag(sharedPreferences));
    }

    @Override
    public PersistedValue get() {
        return providePreferencesCache(this.module, (SharedPreferences) this.preferencesProvider.get());
    }
}
