/*
 * Dagger factory that builds a PaymentMethodRepository straight from its constructor, using the
 * PassengerService its provider supplies. Unlike the module-backed factories, it has no module
 * call and no null check, and each get() makes a new repository.
 */
package app.payment;

import app.network2.PassengerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A {@link Factory} implementation which provides instances of type {@link PaymentMethodRepository}.
 */
public final class StoreFactory implements Factory<PaymentMethodRepository> {
    private final Provider<PassengerService> provider;

    private StoreFactory(Provider<PassengerService> provider) {
        this.provider = provider;
    }

    @Override
    public PaymentMethodRepository get() {
        return provideStore(provider.get());
    }

    public static StoreFactory create(Provider<PassengerService> provider) {
        return new StoreFactory(provider);
    }

    public static PaymentMethodRepository provideStore(PassengerService passengerService) {
        return new PaymentMethodRepository(passengerService);
    }
}
