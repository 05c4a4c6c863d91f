/*
 * Dagger factory that builds RequestHeaders. Each get() takes a Locale from its provider and hands
 * it to ApiConfig.newRequestHeader, which must not return null.
 */
package app.net;

import java.util.Locale;

import network.RequestHeaders;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalizedProvider implements Factory<RequestHeaders> {
  private final ApiConfig config;

  private final Provider<Locale> localeProvider;

  private LocalizedProvider(ApiConfig config, Provider<Locale> localeProvider) {
    this.config = config;
    this.localeProvider = localeProvider;
  }

  @Override
  public RequestHeaders get() {
    // The locale is resolved per call, so each header set uses whatever the provider yields at
    // that moment.
    return provideLocalized(config, localeProvider.get());
  }

  public static LocalizedProvider create(ApiConfig config, Provider<Locale> localeProvider) {
    return new LocalizedProvider(config, localeProvider);
  }

  /**
   * Only the result is null-checked; the locale passes to newRequestHeader unchecked.
   */
  public static RequestHeaders provideLocalized(ApiConfig config, Locale locale) {
    return Preconditions.checkNotNullFromProvides(config.newRequestHeader(locale));
  }
}
