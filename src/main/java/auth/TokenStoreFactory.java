/*
 * Dagger factory that builds the TokenStore from the current SharedPreferences and a
 * SharedPreferencesMigration through provideUserAuthPersistence. The migration is the type
 * PreferencesFactory builds, and StoreFactory consumes the resulting store.
 */
package auth;

public final class TokenStoreFactory implements dagger.internal.Factory {

    private final AuthorizationModule module;

    private final dagger.internal.Provider preferencesProvider;

    private final dagger.internal.Provider migrationProvider;

    private TokenStoreFactory(AuthorizationModule module, dagger.internal.Provider sharedPref, dagger.internal.Provider legacyPref) {

        this.module = module;

        this.preferencesProvider = sharedPref;

        // This second provider must yield a SharedPreferencesMigration, not SharedPreferences,
        // because get() casts its result to that type.
        this.migrationProvider = legacyPref;
    }

    public static TokenStoreFactory create(AuthorizationModule module, dagger.internal.Provider sharedPref, dagger.internal.Provider legacyPref) {
        return new TokenStoreFactory(module, sharedPref, legacyPref);
    }

    public static TokenStore provideTokenStore(AuthorizationModule module, android.content.SharedPreferences prefs, SharedPreferencesMigration migrator) {
        return (TokenStore) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserAuthPersistence(prefs, migrator));
    }

    @Override
    public TokenStore get() {
        // Order matters: the preferences come first and the migration second, matching
        // provideUserAuthPersistence. Both are fetched anew on every call.
        return provideTokenStore(module, (android.content.SharedPreferences) preferencesProvider.get(), (SharedPreferencesMigration) migrationProvider.get());
    }
}
