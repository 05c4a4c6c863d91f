package auth;

import listeners.LogoutHandler;

public final class ClientConfigFactory implements s10.e_2 {
  private final AuthorizationModule module;

  private final s10.i_2 logoutListenerProvider;

  private ClientConfigFactory(
          AuthorizationModule module,
          s10.i_2 logoutListenerProvider) {
    this.module = module;

    this.logoutListenerProvider = logoutListenerProvider;
  }

  public static ClientConfigFactory create(
          AuthorizationModule module,
          s10.i_2 logoutListenerProvider
  ) {
      return new ClientConfigFactory(
              module,
              logoutListenerProvider
              );
  }

  /**
   * Turns an AuthorizationLogoutListener into the general LogoutHandler through the module.
   */
  public static LogoutHandler provideClientConfig(AuthorizationModule module,
                                                  AuthorizationLogoutListener listener) {
    return s10.h_2.e(module.provideLogoutListener(listener));
  }

  @Override
  public LogoutHandler get() {
    // The listener comes from the provider on every call. ConfigFactory produces values of the
    // type this cast expects.
    return provideClientConfig(module,
        (AuthorizationLogoutListener) logoutListenerProvider.get());
  }
}
