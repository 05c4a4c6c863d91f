/*
 * Dagger factory that turns a LogoutNotifier into the api ApiErrorHandler through
 * provideLogoutErrorHandler. The notifier is fetched from its provider on every get().
 */
package auth;

import api.ApiErrorHandler;

import listeners.LogoutNotifier;

public final class ServiceFactory implements dagger.internal.Factory {

  private final AuthorizationModule module;

  private final dagger.internal.Provider notifierProvider;

  private ServiceFactory(AuthorizationModule module, dagger.internal.Provider provider) {
    this.module = module;
    notifierProvider = provider;
  }

  public static ServiceFactory create(AuthorizationModule module, dagger.internal.Provider provider) {
    return new ServiceFactory(module, provider);
  }

  public static ApiErrorHandler provideService(AuthorizationModule module, LogoutNotifier notifier) {
    // A null result from the module throws NullPointerException instead of leaving the API without
    // an error handler.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLogoutErrorHandler(notifier));
  }

  @Override
  public ApiErrorHandler get() {
    return provideService(module, (LogoutNotifier) notifierProvider.get());
  }
}
