package app.network3;

import app.network2.ListItemChecker;

import listeners.LogoutNotifier;

/**
 * Builds the auth repository from the module on each get.
 */
public final class ServiceFactory implements s10.e_2 {
  private final ApiModule module;

  private final s10.i_2 retrofitProvider;

  private ServiceFactory(ApiModule module, s10.i_2 retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ListItemChecker get() {
    // Despite its name, retrofitProvider must yield a LogoutNotifier here, or the cast throws
    // ClassCastException.
    return provideService(module, (LogoutNotifier) retrofitProvider.get());
  }

  public static ServiceFactory create(ApiModule module,
      s10.i_2 retrofitProvider) {
    return new ServiceFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link ApiModule#createAuthRepository(LogoutNotifier)}.
   */
  public static ListItemChecker provideService(ApiModule instance, LogoutNotifier logoutNotifier) {
    return s10.h_2.e(instance.createAuthRepository(logoutNotifier));
  }
}
