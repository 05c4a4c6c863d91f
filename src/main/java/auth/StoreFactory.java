/*
 * Dagger factory that builds the UserAuthRepositoryImpl from a TokenStore through
 * provideUserAuthRepository. AuthSessionFactory consumes the repository type built here.
 */
package auth;

public final class StoreFactory implements dagger.internal.Factory {

  private final AuthorizationModule module;

  private final dagger.internal.Provider tokenStoreProvider;

  private StoreFactory(AuthorizationModule module, dagger.internal.Provider tokenStoreProvider) {
    this.module = module;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static StoreFactory create(AuthorizationModule module, dagger.internal.Provider tokenStoreProvider) {
    return new StoreFactory(module, tokenStoreProvider);
  }

  public static UserAuthRepositoryImpl provideStore(AuthorizationModule module, TokenStore store) {
    // The cast plus null check means a null or wrongly typed module result fails here.
    return (UserAuthRepositoryImpl) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserAuthRepository(store));
  }

  @Override
  public UserAuthRepositoryImpl get() {
      return provideStore(module, (TokenStore) tokenStoreProvider.get());
  }
}
