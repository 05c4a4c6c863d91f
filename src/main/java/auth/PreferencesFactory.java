package auth;

public final class PreferencesFactory implements s10.e_2 {

  private final AuthorizationModule module;

  private final s10.i_2 preferencesProvider;

    private final s10.i_2 legacyPreferencesProvider;

    private PreferencesFactory(AuthorizationModule module, s10.i_2 sharedPreferencesProvider, s10.i_2 legacyPreferencesProvider) {
    this.module = module;
    this.preferencesProvider = sharedPreferencesProvider;
    this.legacyPreferencesProvider = legacyPreferencesProvider;
  }

  public static PreferencesFactory create(AuthorizationModule module, s10.i_2 preferencesProvider, s10.i_2 legacyPreferencesProvider) {
    return new PreferencesFactory(module, preferencesProvider, legacyPreferencesProvider);
  }

  /**
   * The current preferences come first and the legacy ones second. Both have the same type, so a
   * swapped order still compiles.
   */
  public static SharedPreferencesMigration providePreferenceStore(AuthorizationModule module, android.content.SharedPreferences prefs, android.content.SharedPreferences legacy) {
    return (SharedPreferencesMigration) s10.h_2.e(module.provideSharedPreferencesMigration(prefs, legacy));
  }

  @Override
  public SharedPreferencesMigration get() {
    // Both providers are read on every get, in the same order as the parameters.
    return providePreferenceStore(module, (android.content.SharedPreferences) preferencesProvider.get(), (android.content.SharedPreferences) legacyPreferencesProvider.get());
  }
}
