/*
 * Dagger factory that builds an AuthorizationLogoutListener from the AuthSession through
 * provideAuthorizationLogoutListener. That listener type is the input ClientConfigFactory needs.
 */
package auth;

public final class ConfigFactory implements dagger.internal.Factory {

  private final AuthorizationModule module;

  private final dagger.internal.Provider sessionProvider;

  private ConfigFactory(AuthorizationModule module, dagger.internal.Provider provider) {
      this.module = module;
      sessionProvider = provider;
  }

  public static ConfigFactory create(AuthorizationModule module, dagger.internal.Provider provider) {
    return new ConfigFactory(module, provider);
  }

  public static AuthorizationLogoutListener provideConfig(AuthorizationModule module,
      AuthSession session) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthorizationLogoutListener(session));
  }

  @Override
  public AuthorizationLogoutListener get() {
    // The provider is queried on every call, so sharing one session depends on how that provider
    // is scoped.
    return provideConfig(module, (AuthSession) sessionProvider.get());
  }
}
