package auth;

import listeners.LogoutHandler;

public final class ClientFactory implements s10.e_2 {
  private final LogoutModule module;

  private final s10.i_2 relayProvider;

  private ClientFactory(LogoutModule module, s10.i_2 relayProvider) {
    this.module = module;
    this.relayProvider = relayProvider;
  }

  public static ClientFactory create(LogoutModule module,
      s10.i_2 relayProvider) {
    return new ClientFactory(module, relayProvider);
  }

  /**
   * Wraps the given relay as a LogoutHandler through the logout module.
   */
  public static LogoutHandler provideClient(LogoutModule module,
      LogoutCauseRelay relay) {
    return s10.h_2.e(module.asLogoutListener(relay));
  }

  @Override
  public LogoutHandler get() {
    // The relay comes fresh from the provider on each get. It must be a LogoutCauseRelay, or the
    // cast throws.
    return provideClient(module, (LogoutCauseRelay) relayProvider.get());
  }
}
