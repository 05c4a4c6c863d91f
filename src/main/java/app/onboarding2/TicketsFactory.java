/*
 * Factory that wraps the SignUpApi from its provider in a new SignUpServiceImpl each time get() is
 * called, without caching or null checks.
 */
package app.onboarding2;

import network.SignUpApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TicketsFactory implements Factory {
    private final Provider provider;

    private TicketsFactory(Provider provider) {
        this.provider = provider;
    }

    public static TicketsFactory create(Provider provider) {
        return new TicketsFactory(provider);
    }

    public static SignUpServiceImpl provideTickets(SignUpApi signUpApi) {
        return new SignUpServiceImpl(signUpApi);
    }

    @Override
    public SignUpServiceImpl get() {
        return provideTickets((SignUpApi) this.provider.get());
    }
}
