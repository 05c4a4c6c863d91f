/*
 * Dagger factory for CurrentRideService. get() takes a BaseService from the stored provider and
 * passes it, with the module, to the static provideCurrentRideService, which adapts it and throws
 * on null.
 */
package app.net;

import network.CurrentRideService;
import app.api.BaseService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CurrentRideServiceProvider implements Factory<CurrentRideService> {
  private final ServiceModule serviceModule;

  private final Provider<BaseService> clientProvider;

  /**
   * Private, so construction goes only through create.
   */
  private CurrentRideServiceProvider(ServiceModule serviceModule, Provider<BaseService> clientProvider) {
    this.serviceModule = serviceModule;
    this.clientProvider = clientProvider;
  }

  @Override
  public CurrentRideService get() {
    // The client is resolved on each call; whether it is shared is up to clientProvider.
    return provideCurrentRideService(serviceModule, clientProvider.get());
  }

  /**
   * Stores both arguments as given and does not check them for null.
   */
  public static CurrentRideServiceProvider create(ServiceModule serviceModule, Provider<BaseService> clientProvider) {
    return new CurrentRideServiceProvider(serviceModule, clientProvider);
  }

  public static CurrentRideService provideCurrentRideService(ServiceModule serviceModule, BaseService client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.asCurrentRideService(client));
  }
}
