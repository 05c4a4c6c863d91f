/*
 * Dagger factory that combines two SharedPreferences, current and legacy, into a
 * SharedPreferencesMigration through provideSharedPreferencesMigration. TokenStoreFactory takes
 * that migration type.
 */
package auth;

public final class PreferencesFactory implements dagger.internal.Factory {

  private final AuthorizationModule module;

  private final dagger.internal.Provider preferencesProvider;

    private final dagger.internal.Provider legacyPreferencesProvider;

    /**
     * The second provider supplies the current preferences and the third supplies the legacy ones.
     * Swapping them at create() would swap their roles in the migration.
     */
    private PreferencesFactory(AuthorizationModule module, dagger.internal.Provider sharedPreferencesProvider, dagger.internal.Provider legacyPreferencesProvider) {
    this.module = module;
    this.preferencesProvider = sharedPreferencesProvider;
    this.legacyPreferencesProvider = legacyPreferencesProvider;
  }

  public static PreferencesFactory create(AuthorizationModule module, dagger.internal.Provider preferencesProvider, dagger.internal.Provider legacyPreferencesProvider) {
    return new PreferencesFactory(module, preferencesProvider, legacyPreferencesProvider);
  }

  public static SharedPreferencesMigration providePreferenceStore(AuthorizationModule module, android.content.SharedPreferences prefs, android.content.SharedPreferences legacy) {
    return (SharedPreferencesMigration) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSharedPreferencesMigration(prefs, legacy));
  }

  @Override
  public SharedPreferencesMigration get() {
    // Both providers are read on every get(), in current-then-legacy order, matching the module
    // method's parameters.
    return providePreferenceStore(module, (android.content.SharedPreferences) preferencesProvider.get(), (android.content.SharedPreferences) legacyPreferencesProvider.get());
  }
}
