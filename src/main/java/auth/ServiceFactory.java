package auth;

import api.LogoutErrorHandler;

import listeners.LogoutNotifier;

public final class ServiceFactory implements s10.e_2 {

  private final AuthorizationModule module;

  private final s10.i_2 notifierProvider;

  private ServiceFactory(AuthorizationModule module, s10.i_2 provider) {
    this.module = module;
    notifierProvider = provider;
  }

  public static ServiceFactory create(AuthorizationModule module, s10.i_2 provider) {
    return new ServiceFactory(module, provider);
  }

  /**
   * Builds the error handler around the notifier supplied.
   */
  public static LogoutErrorHandler provideService(AuthorizationModule module, LogoutNotifier notifier) {
    return s10.h_2.e(module.provideLogoutErrorHandler(notifier));
  }

  @Override
  public LogoutErrorHandler get() {
    // The notifier is read per call and must be a LogoutNotifier.
    return provideService(module, (LogoutNotifier) notifierProvider.get());
  }
}
