package auth;

public final class AuthSessionFactory implements s10.e_2 {

    private final AuthorizationModule module;

    private final s10.i_2 userAuthRepositoryProvider;

    private AuthSessionFactory(AuthorizationModule module, s10.i_2 userAuthRepositoryProvider) {
        this.module = module;
        this.userAuthRepositoryProvider = userAuthRepositoryProvider;
    }

    public static AuthSessionFactory create(AuthorizationModule module, s10.i_2 provider) {
        return new AuthSessionFactory(module, provider);
    }

    /**
     * Builds the session from the concrete repository, which StoreFactory produces from a
     * TokenStore.
     */
    public static AuthSession provideAuthSession(AuthorizationModule module, UserAuthRepositoryImpl repository) {
        return (AuthSession) s10.h_2.e(module.provideUserAuthRepositoryInterface(repository));
    }

    @Override
    public AuthSession get() {
        // The repository is pulled on every get and must be a UserAuthRepositoryImpl.
        return provideAuthSession(module, (UserAuthRepositoryImpl) userAuthRepositoryProvider.get());
    }
}
