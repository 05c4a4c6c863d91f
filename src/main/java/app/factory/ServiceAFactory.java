/*
 * Dagger factory that supplies the primary AddressFormatter from ServiceModule, which creates an
 * AddressLineFormatter. The static providePrimary does the same and throws if the module returns
 * null.
 */
package app.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceAFactory implements Factory<AddressFormatter> {
    private final ServiceModule module;

    private ServiceAFactory(ServiceModule module) {
        this.module = module;
    }

    public static ServiceAFactory create(ServiceModule module) {
        return new ServiceAFactory(module);
    }

    public static AddressFormatter providePrimary(ServiceModule module) {
        return Preconditions.checkNotNullFromProvides(module.providePrimary());
    }

    @Override
    public AddressFormatter get() {
        return providePrimary(module);
    }
}
