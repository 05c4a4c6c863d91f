package auth;

public final class TokenStoreFactory implements s10.e_2 {

    private final AuthorizationModule module;

    private final s10.i_2 preferencesProvider;

    private final s10.i_2 migrationProvider;

    /**
     * The second provider is stored as the migration source whatever the parameter is called.
     */
    private TokenStoreFactory(AuthorizationModule module, s10.i_2 sharedPref, s10.i_2 legacyPref) {

        this.module = module;

        this.preferencesProvider = sharedPref;

        this.migrationProvider = legacyPref;
    }

    public static TokenStoreFactory create(AuthorizationModule module, s10.i_2 sharedPref, s10.i_2 legacyPref) {
        return new TokenStoreFactory(module, sharedPref, legacyPref);
    }

    public static TokenStore provideTokenStore(AuthorizationModule module, android.content.SharedPreferences prefs, SharedPreferencesMigration migrator) {
        return (TokenStore) s10.h_2.e(module.provideUserAuthPersistence(prefs, migrator));
    }

    @Override
    public TokenStore get() {
        // The second provider must yield a SharedPreferencesMigration, not plain preferences, or
        // the cast throws.
        return provideTokenStore(module, (android.content.SharedPreferences) preferencesProvider.get(), (SharedPreferencesMigration) migrationProvider.get());
    }
}
