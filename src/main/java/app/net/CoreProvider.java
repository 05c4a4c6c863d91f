/*
 * Dagger factory for BootstrapService. It keeps the module and a BaseService provider, and each
 * get() takes a client and passes it to the static provideCore, which has the module adapt it and
 * rejects a null result.
 */
package app.net;

import network.BootstrapService;
import app.api.BaseService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CoreProvider implements Factory<BootstrapService> {
  private final ServiceModule serviceModule;

  private final Provider<BaseService> clientProvider;

  /**
   * Private, so instances come only through create.
   */
  private CoreProvider(ServiceModule serviceModule,
      Provider<BaseService> clientProvider) {
    this.serviceModule = serviceModule;
    this.clientProvider = clientProvider;
  }

  @Override
  public BootstrapService get() {
    // Asks the provider for a client on every call; this factory caches nothing, so sharing
    // depends on the provider passed in.
    return provideCore(serviceModule, clientProvider.get());
  }

  public static CoreProvider create(ServiceModule serviceModule,
      Provider<BaseService> clientProvider) {
    return new CoreProvider(serviceModule, clientProvider);
  }

  public static BootstrapService provideCore(ServiceModule serviceModule, BaseService client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.asBootstrapService(client));
  }
}
