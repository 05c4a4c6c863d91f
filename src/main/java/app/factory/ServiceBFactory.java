/*
 * Dagger factory that supplies AddressFormatter2 from ServiceModule.provideSecondary. Since that
 * method builds a new AddressLineFormatter, each get yields a new instance, and a null result
 * throws.
 */
package app.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceBFactory implements Factory<AddressFormatter2> {
    private final ServiceModule module;

    private ServiceBFactory(ServiceModule module) {
        this.module = module;
    }

    public static ServiceBFactory create(ServiceModule module) {
        return new ServiceBFactory(module);
    }

    public static AddressFormatter2 provideSecondary(ServiceModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideSecondary());
    }

    @Override
    public AddressFormatter2 get() {
        return provideSecondary(module);
    }
}
