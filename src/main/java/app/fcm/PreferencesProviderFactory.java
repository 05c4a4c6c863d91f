/*
 * Supplies an FcmTokenStateRepository2 by passing SharedPreferences and a PassengerService to
 * TokenModule.fcmTokenStateRepository. Both providers are raw types, so get() casts each resolved
 * value, and a provider of any other type fails there with ClassCastException. The static
 * provideStore makes the module call and throws on a null result.
 */
package app.fcm;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.network2.PassengerService;

public final class PreferencesProviderFactory implements Factory {
  private final TokenModule module;

  private final Provider preferences;

  private final Provider client;

  private PreferencesProviderFactory(TokenModule module, Provider preferences,
      Provider client) {
    this.module = module;
    this.preferences = preferences;
    this.client = client;
  }

  @Override
  public FcmTokenStateRepository2 get() {
    return provideStore(module, (SharedPreferences) preferences.get(), (PassengerService) client.get());
  }

  public static PreferencesProviderFactory create(TokenModule module,
      Provider preferences, Provider client) {
    return new PreferencesProviderFactory(module, preferences, client);
  }

  public static FcmTokenStateRepository2 provideStore(TokenModule instance,
      SharedPreferences preferences, PassengerService client) {
    return Preconditions.checkNotNullFromProvides(instance.fcmTokenStateRepository(preferences, client));
  }
}
