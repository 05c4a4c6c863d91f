package auth;

public final class StoreFactory implements s10.e_2 {

  private final AuthorizationModule module;

  private final s10.i_2 tokenStoreProvider;

  private StoreFactory(AuthorizationModule module, s10.i_2 tokenStoreProvider) {
    this.module = module;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static StoreFactory create(AuthorizationModule module, s10.i_2 tokenStoreProvider) {
    return new StoreFactory(module, tokenStoreProvider);
  }

  /**
   * The cast ties the module's result to the concrete repository class. Any other type throws
   * ClassCastException here.
   */
  public static UserAuthRepositoryImpl provideStore(AuthorizationModule module, TokenStore store) {
    return (UserAuthRepositoryImpl) s10.h_2.e(module.provideUserAuthRepository(store));
  }

  @Override
  public UserAuthRepositoryImpl get() {
      // The token store is pulled on each get and must be a TokenStore.
      return provideStore(module, (TokenStore) tokenStoreProvider.get());
  }
}
