/*
 * Dagger factory that gets the auth SharedPreferences from an Android Context through
 * provideUserAuthPreferences. That preferences type is the input PreferencesFactory and
 * TokenStoreFactory expect.
 */
package auth;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements dagger.internal.Factory {

  private final AuthorizationModule module;

  private final dagger.internal.Provider contextProvider;

  private SharedPreferencesFactory(AuthorizationModule module, dagger.internal.Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SharedPreferencesFactory create(AuthorizationModule module, dagger.internal.Provider contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }


  public static SharedPreferences provideSharedPreferences(AuthorizationModule module, Context context) {
    // The module result is cast to SharedPreferences and null-checked. A null throws
    // NullPointerException.
    return (SharedPreferences) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserAuthPreferences(context));
  }

  @Override
  public SharedPreferences get() {
      // The context comes from the provider on each call and is cast without a check, so a
      // provider of another type fails here.
      return provideSharedPreferences(module, (android.content.Context) contextProvider.get());
  }
}
