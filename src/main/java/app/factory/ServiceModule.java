/*
 * Each provider method returns a new AddressLineFormatter, typed as one of two interfaces.
 */
package app.factory;

public final class ServiceModule {
    public final AddressFormatter providePrimary() {
        return new AddressLineFormatter();
    }

    public final AddressFormatter2 provideSecondary() {
        return new AddressLineFormatter();
    }
}
