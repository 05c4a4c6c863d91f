/*
 * Factory that wraps the SessionRepository from its provider in a new BootstrapPaymentMethodTypes
 * on each get(). provideOverview performs the same construction for a caller that already holds
 * the repository.
 */
package app.onboarding2;

import app.bootstrap.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OverviewFactory implements Factory {
    private final Provider provider;

    private OverviewFactory(Provider provider) {
        this.provider = provider;
    }

    public static OverviewFactory create(Provider provider) {
        return new OverviewFactory(provider);
    }

    public static BootstrapPaymentMethodTypes provideOverview(SessionRepository sessionRepository) {
        return new BootstrapPaymentMethodTypes(sessionRepository);
    }

    @Override
    public BootstrapPaymentMethodTypes get() {
        return provideOverview((SessionRepository) this.provider.get());
    }
}
