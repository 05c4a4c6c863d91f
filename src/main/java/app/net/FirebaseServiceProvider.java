/*
 * Dagger factory for FirebaseService. get() takes a BaseService from the provider and passes it,
 * with the module, to the static provideFirebaseService, which adapts it and rejects a null
 * result.
 */
package app.net;

import network.FirebaseService;
import app.api.BaseService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseServiceProvider implements Factory<FirebaseService> {
  private final ServiceModule serviceModule;

  private final Provider<BaseService> clientProvider;

  /**
   * Private, so callers must go through create.
   */
  private FirebaseServiceProvider(ServiceModule serviceModule, Provider<BaseService> clientProvider) {
    this.serviceModule = serviceModule;
    this.clientProvider = clientProvider;
  }

  @Override
  public FirebaseService get() {
    // A new provider lookup happens on each call; this class holds no instance of its own.
    return provideFirebaseService(serviceModule, clientProvider.get());
  }

  public static FirebaseServiceProvider create(ServiceModule serviceModule, Provider<BaseService> clientProvider) {
    return new FirebaseServiceProvider(serviceModule, clientProvider);
  }

  public static FirebaseService provideFirebaseService(ServiceModule serviceModule, BaseService client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.asFirebaseService(client));
  }
}
