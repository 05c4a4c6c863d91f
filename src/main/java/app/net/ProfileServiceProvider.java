/*
 * Dagger factory for ProfileService. get() takes an HttpClient from the provider and passes it,
 * with the module, to the static provideProfileService, which calls createProfileService and
 * rejects null.
 */
package app.net;

import app.service.HttpClient;
import app.service.ProfileService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileServiceProvider implements Factory<ProfileService> {
  private final ServiceModule serviceModule;

  /**
   * Unlike the BaseService-based providers, this one depends on an HttpClient.
   */
  private final Provider<HttpClient> clientProvider;

  private ProfileServiceProvider(ServiceModule serviceModule, Provider<HttpClient> clientProvider) {
    this.serviceModule = serviceModule;
    this.clientProvider = clientProvider;
  }

  @Override
  public ProfileService get() {
    // The provider is resolved on every call; this factory caches nothing.
    return provideProfileService(serviceModule, clientProvider.get());
  }

  public static ProfileServiceProvider create(ServiceModule serviceModule, Provider<HttpClient> clientProvider) {
    return new ProfileServiceProvider(serviceModule, clientProvider);
  }

  public static ProfileService provideProfileService(ServiceModule serviceModule, HttpClient client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.createProfileService(client));
  }
}
