/*
 * Dagger factory for RideReminderEligibility. Each get() pulls a PersistedValue from the wrapped
 * provider and builds a new instance around it. newInstance builds one directly from a value the
 * caller already has.
 */
package app.booking;

import app.prefs.PersistedValue;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryProvider implements Factory<RideReminderEligibility> {
    private final Provider provider;

    private RepositoryProvider(Provider provider) {
        this.provider = provider;
    }

    public static RepositoryProvider create(Provider provider) {
        return new RepositoryProvider(provider);
    }

    public static RideReminderEligibility newInstance(PersistedValue persistedValue) {
        return new RideReminderEligibility(persistedValue);
    }

    @Override
    public RideReminderEligibility get() {
        // The provider is untyped, so the cast fails at runtime if the binding supplies something
        // other than a PersistedValue.
        return newInstance((PersistedValue) this.provider.get());
    }
}
