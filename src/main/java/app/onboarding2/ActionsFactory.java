/*
 * Factory that builds a new PrivacyPolicyServiceImpl around the ClientApi taken from its provider.
 * Every get() constructs a fresh instance, since nothing here caches one.
 */
package app.onboarding2;

import network.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActionsFactory implements Factory {
    private final Provider provider;

    private ActionsFactory(Provider provider) {
        this.provider = provider;
    }

    public static ActionsFactory create(Provider provider) {
        return new ActionsFactory(provider);
    }

    public static PrivacyPolicyServiceImpl provideActions(ClientApi clientApi) {
        return new PrivacyPolicyServiceImpl(clientApi);
    }

    @Override
    public PrivacyPolicyServiceImpl get() {
        return provideActions((ClientApi) this.provider.get());
    }
}
