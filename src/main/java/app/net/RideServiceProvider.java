/*
 * Dagger factory for RideService. get() takes a BaseService from the stored provider and passes
 * it, with the module, to the static provideRideService, which adapts it and throws on null.
 */
package app.net;

import app.api.BaseService;
import network.RideService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RideServiceProvider implements Factory<RideService> {
  private final ServiceModule serviceModule;

  private final Provider<BaseService> clientProvider;

  /**
   * Private, so construction goes only through create.
   */
  private RideServiceProvider(ServiceModule serviceModule, Provider<BaseService> clientProvider) {
    this.serviceModule = serviceModule;
    this.clientProvider = clientProvider;
  }

  @Override
  public RideService get() {
    // The client is looked up on each call; whether it is shared depends on clientProvider.
    return provideRideService(serviceModule, clientProvider.get());
  }

  public static RideServiceProvider create(ServiceModule serviceModule, Provider<BaseService> clientProvider) {
    return new RideServiceProvider(serviceModule, clientProvider);
  }

  public static RideService provideRideService(ServiceModule serviceModule, BaseService client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.asRideService(client));
  }
}
