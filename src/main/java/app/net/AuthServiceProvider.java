/*
 * Dagger factory holder with only a static method: ServiceModule builds AuthService from an
 * HttpClient, and a null result throws.
 */
package app.net;

import app.service.AuthService;
import app.service.HttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AuthServiceProvider implements Factory<AuthService> {

  public static AuthService provideAuthService(ServiceModule serviceModule, HttpClient client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.createAuthService(client));
  }
}
