/*
 * Dagger factory that turns the AuthSession from its provider into the api TokenProvider through
 * provideTokenProvider. It calls the provider again on every get().
 */
package auth;

import api.TokenProvider;

public final class AuthenticatorFactory implements dagger.internal.Factory {

  private final AuthorizationModule module;

  private final dagger.internal.Provider sessionProvider;

  private AuthenticatorFactory(AuthorizationModule module, dagger.internal.Provider provider) {
    this.module = module;
    sessionProvider = provider;
  }

  public static AuthenticatorFactory create(AuthorizationModule module, dagger.internal.Provider provider) {
    return new AuthenticatorFactory(module, provider);
  }

  public static TokenProvider provideAuthenticator(AuthorizationModule authorizationModule,
      AuthSession session) {
    // A null result from the module throws NullPointerException here instead of reaching the HTTP
    // layer.
    return dagger.internal.Preconditions.checkNotNullFromProvides(authorizationModule.provideTokenProvider(session));
  }

  @Override
  public TokenProvider get() {
    return provideAuthenticator(module, (AuthSession) sessionProvider.get());
  }
}
