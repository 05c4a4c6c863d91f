/*
 * Dagger Factory that yields a PersistedValue by passing SharedPreferences to the create method of
 * a TicketPurchaseDialogPersistence module. The module instance is held directly, while the
 * SharedPreferences come from a provider, so each get() reads that provider again and calls create
 * again.
 */
package app.di5;

import android.content.SharedPreferences;

import app.prefs.PersistedValue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PreferencesProvider implements Factory<PersistedValue> {
    private final TicketPurchaseDialogPersistence preferencesFactory;
    private final Provider<SharedPreferences> preferences;

    private PreferencesProvider(TicketPurchaseDialogPersistence ticketPurchaseDialogPersistence, Provider<SharedPreferences> provider) {
        this.preferencesFactory = ticketPurchaseDialogPersistence;
        this.preferences = provider;
    }

    @Override
    public PersistedValue get() {
        // The cast narrows the provider's result to SharedPreferences before it reaches the
        // module.
        return providePreferences(this.preferencesFactory, (SharedPreferences) this.preferences.get());
    }

    public static PreferencesProvider create(TicketPurchaseDialogPersistence ticketPurchaseDialogPersistence, Provider<SharedPreferences> provider) {
        return new PreferencesProvider(ticketPurchaseDialogPersistence, provider);
    }

    public static PersistedValue providePreferences(TicketPurchaseDialogPersistence instance, SharedPreferences preferences) {
        // checkNotNullFromProvides throws a NullPointerException if create returns null, so a null
        // PersistedValue is never handed to the graph.
        return (PersistedValue) Preconditions.checkNotNullFromProvides(instance.create(preferences));
    }
}
