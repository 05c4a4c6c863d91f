/*
 * Dagger factory that turns the AuthSession from its provider into an AuthHeaderProvider through
 * AuthorizationModule.provideAuthorizationHeaderProvider. get() asks the provider again on every
 * call, while the static method lets generated code pass a session in directly.
 */
package auth;

public final class ApiServiceFactory implements dagger.internal.Factory {

  private final AuthorizationModule module;

  private final dagger.internal.Provider sessionProvider;

  private ApiServiceFactory(AuthorizationModule module, dagger.internal.Provider provider) {
    this.module = module;
    sessionProvider = provider;
  }

  public static ApiServiceFactory create(AuthorizationModule module, dagger.internal.Provider provider) {
    return new ApiServiceFactory(module, provider);
  }

  public static AuthHeaderProvider provideApiService(AuthorizationModule authorizationModule,
      AuthSession session) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // dependents never receive a null provider.
    return dagger.internal.Preconditions.checkNotNullFromProvides(authorizationModule.provideAuthorizationHeaderProvider(session));
  }

  @Override
  public AuthHeaderProvider get() {
    return provideApiService(module, (AuthSession) sessionProvider.get());
  }
}
