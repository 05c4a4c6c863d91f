/*
 * Factory that fetches a MarketingConsentAction and a FlagTask from their providers on every get()
 * and combines them into a new TrackingPermissionUpdater.
 */
package app.onboarding2;

import marketing.FlagTask;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DetailsFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;

    private DetailsFactory(Provider provider, Provider provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static DetailsFactory create(Provider provider, Provider provider2) {
        return new DetailsFactory(provider, provider2);
    }

    public static TrackingPermissionUpdater provideDetails(MarketingConsentAction marketingConsentAction, FlagTask flagTask) {
        return new TrackingPermissionUpdater(marketingConsentAction, flagTask);
    }

    @Override
    public TrackingPermissionUpdater get() {
        // The first provider must yield a MarketingConsentAction and the second a FlagTask. A
        // mix-up only shows up here, as a ClassCastException.
        return provideDetails((MarketingConsentAction) this.firstProvider.get(), (FlagTask) this.secondProvider.get());
    }
}
