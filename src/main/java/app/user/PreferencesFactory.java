/*
 * A Dagger factory: each get() takes a PassengerService from the held provider and builds a fresh
 * FetchUserAction from it through providePreferences.
 */
package app.user;

import app.network2.PassengerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the profile loader over the passenger service; each get() returns a new FetchUserAction.
 */
public final class PreferencesFactory implements Factory {
    private final Provider provider;

    private PreferencesFactory(Provider provider) {
        this.provider = provider;
    }

    public static PreferencesFactory create(Provider provider) {
        return new PreferencesFactory(provider);
    }

    public static FetchUserAction providePreferences(PassengerService passengerService) {
        return new FetchUserAction(passengerService);
    }

    @Override
    public FetchUserAction get() {
        // The provider is raw, so its value is cast; a value of another type throws
        // ClassCastException here.
        return providePreferences((PassengerService) this.provider.get());
    }
}
