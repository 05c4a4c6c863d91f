package auth;

import api.TokenProvider;

public final class AuthenticatorFactory implements s10.e_2 {

  private final AuthorizationModule module;

  private final s10.i_2 sessionProvider;

  /**
   * Instances come only from create, which passes both arguments straight through.
   */
  private AuthenticatorFactory(AuthorizationModule module, s10.i_2 provider) {
    this.module = module;
    sessionProvider = provider;
  }

  public static AuthenticatorFactory create(AuthorizationModule module, s10.i_2 provider) {
    return new AuthenticatorFactory(module, provider);
  }

  public static TokenProvider provideAuthenticator(AuthorizationModule authorizationModule,
      AuthSession session) {
    return s10.h_2.e(authorizationModule.provideTokenProvider(session));
  }

  @Override
  public TokenProvider get() {
    // The session is fetched from the provider on every get and nothing is cached. The value must
    // be an AuthSession, or the cast throws.
    return provideAuthenticator(module, (AuthSession) sessionProvider.get());
  }
}
