/*
 * Dagger factory that yields a ListItemChecker. Each get casts the value of its single provider to
 * LogoutNotifier and passes it to ApiModule.createAuthRepository, and a null result is rejected.
 */
package app.network3;

import app.network2.ListItemChecker;

import listeners.LogoutNotifier;

public final class ServiceFactory implements dagger.internal.Factory {
  private final ApiModule module;

  private final dagger.internal.Provider retrofitProvider;

  private ServiceFactory(ApiModule module, dagger.internal.Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ListItemChecker get() {
    // The provider must yield a LogoutNotifier, whatever its field name suggests, or the cast
    // throws ClassCastException.
    return provideService(module, (LogoutNotifier) retrofitProvider.get());
  }

  public static ServiceFactory create(ApiModule module,
      dagger.internal.Provider retrofitProvider) {
    return new ServiceFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link ApiModule#createAuthRepository(LogoutNotifier)}.
   */
  public static ListItemChecker provideService(ApiModule instance, LogoutNotifier logoutNotifier) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createAuthRepository(logoutNotifier));
  }
}
