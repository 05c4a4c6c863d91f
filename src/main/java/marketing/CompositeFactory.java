/*
 * Dagger factory that builds a MarketingChannelsMigrator from a FlagHandler and a FlagProcessor.
 * Each get resolves both providers, first then second, and constructs a new migrator directly,
 * with no null check, since a constructor cannot return null.
 */
package marketing;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CompositeFactory implements Factory<MarketingChannelsMigrator> {
    private final Provider<FlagHandler> first;
    private final Provider<FlagProcessor> second;

    private CompositeFactory(Provider<FlagHandler> first, Provider<FlagProcessor> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public MarketingChannelsMigrator get() {
        return provideComposite(first.get(), second.get());
    }

    public static CompositeFactory create(Provider<FlagHandler> first, Provider<FlagProcessor> second) {
        return new CompositeFactory(first, second);
    }

    public static MarketingChannelsMigrator provideComposite(FlagHandler first, FlagProcessor second) {
        return new MarketingChannelsMigrator(first, second);
    }
}
