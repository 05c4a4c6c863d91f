/*
 * Dagger factory that exposes the UserAuthRepositoryImpl from its provider as the AuthSession
 * interface through provideUserAuthRepositoryInterface. It consumes the repository type that
 * StoreFactory builds and produces the session type that ApiServiceFactory, AuthenticatorFactory
 * and ConfigFactory take.
 */
package auth;

public final class AuthSessionFactory implements dagger.internal.Factory {

    private final AuthorizationModule module;

    private final dagger.internal.Provider userAuthRepositoryProvider;

    private AuthSessionFactory(AuthorizationModule module, dagger.internal.Provider userAuthRepositoryProvider) {
        this.module = module;
        this.userAuthRepositoryProvider = userAuthRepositoryProvider;
    }

    public static AuthSessionFactory create(AuthorizationModule module, dagger.internal.Provider provider) {
        return new AuthSessionFactory(module, provider);
    }

    public static AuthSession provideAuthSession(AuthorizationModule module, UserAuthRepositoryImpl repository) {
        return (AuthSession) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserAuthRepositoryInterface(repository));
    }

    @Override
    public AuthSession get() {
        // The provider result is cast without a check, so a provider of another type fails here
        // with ClassCastException.
        return provideAuthSession(module, (UserAuthRepositoryImpl) userAuthRepositoryProvider.get());
    }
}
