package auth;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements s10.e_2 {

  private final AuthorizationModule module;

  private final s10.i_2 contextProvider;

  private SharedPreferencesFactory(AuthorizationModule module, s10.i_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SharedPreferencesFactory create(AuthorizationModule module, s10.i_2 contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }


  /**
   * Derives the auth preferences from a Context. TokenStoreFactory and PreferencesFactory consume
   * them.
   */
  public static SharedPreferences provideSharedPreferences(AuthorizationModule module, Context context) {
    return (SharedPreferences) s10.h_2.e(module.provideUserAuthPreferences(context));
  }

  @Override
  public SharedPreferences get() {
      // The context is read per call and must be an android.content.Context.
      return provideSharedPreferences(module, (android.content.Context) contextProvider.get());
  }
}
