package auth;

public final class ApiServiceFactory implements s10.e_2 {

  private final AuthorizationModule module;

  private final s10.i_2 sessionProvider;

  private ApiServiceFactory(AuthorizationModule module, s10.i_2 provider) {
    this.module = module;
    sessionProvider = provider;
  }

  /**
   * The only way to obtain an instance, since the constructor is private.
   */
  public static ApiServiceFactory create(AuthorizationModule module, s10.i_2 provider) {
    return new ApiServiceFactory(module, provider);
  }

  public static AuthHeaderProvider provideApiService(AuthorizationModule authorizationModule,
      AuthSession session) {
    return s10.h_2.e(authorizationModule.provideAuthorizationHeaderProvider(session));
  }

  @Override
  public AuthHeaderProvider get() {
    // The session is read from the provider on each get. A value that is not an AuthSession fails
    // at the cast.
    return provideApiService(module, (AuthSession) sessionProvider.get());
  }
}
