/*
 * Factory that turns a SharedPreferences instance into a PersistedValue through the module's
 * providePamReminderFlag. Each get() reads the SharedPreferences from its provider, then delegates
 * to the static providePreferencesStore.
 */
package app.core;

import android.content.SharedPreferences;

import app.prefs.PersistedValue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PreferencesStoreFactory implements Factory {
    private final SolroLioModule module;
    private final Provider preferencesProvider;

    private PreferencesStoreFactory(SolroLioModule solroLioModule, Provider provider) {
        this.module = solroLioModule;
        this.preferencesProvider = provider;
    }

    public static PreferencesStoreFactory create(SolroLioModule solroLioModule, Provider provider) {
        return new PreferencesStoreFactory(solroLioModule, provider);
    }

    public static PersistedValue providePreferencesStore(SolroLioModule solroLioModule, SharedPreferences sharedPreferences) {
        // checkNotNullFromProvides turns a null from providePamReminderFlag into an immediate
        // NullPointerException.
        return (PersistedValue) Preconditions.checkNotNullFromProvides(solroLioModule.providePamReminderFlag(sharedPreferences));
    }

    @Override
    public PersistedValue get() {
        return providePreferencesStore(this.module, (SharedPreferences) this.preferencesProvider.get());
    }
}
