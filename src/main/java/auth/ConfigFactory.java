package auth;

public final class ConfigFactory implements s10.e_2 {

  private final AuthorizationModule module;

  private final s10.i_2 sessionProvider;

  private ConfigFactory(AuthorizationModule module, s10.i_2 provider) {
      this.module = module;
      sessionProvider = provider;
  }

  public static ConfigFactory create(AuthorizationModule module, s10.i_2 provider) {
    return new ConfigFactory(module, provider);
  }

  /**
   * Builds the listener from the session handed in. The session is not stored here.
   */
  public static AuthorizationLogoutListener provideConfig(AuthorizationModule module,
      AuthSession session) {
    return s10.h_2.e(module.provideAuthorizationLogoutListener(session));
  }

  @Override
  public AuthorizationLogoutListener get() {
    // Reads the session on every call. The provider has to yield an AuthSession for the cast to
    // succeed.
    return provideConfig(module, (AuthSession) sessionProvider.get());
  }
}
