/*
 * Dagger factory that returns LocaleModule.getLocale on every get, passed through
 * checkNotNullFromProvides so that a null Locale throws instead of being injected.
 */
package app.network3;

import java.util.Locale;

public final class LocaleFactory implements dagger.internal.Factory {
  private final LocaleModule module;

  private LocaleFactory(LocaleModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    return provideLocale(module);
  }

  public static LocaleFactory create(LocaleModule module) {
    return new LocaleFactory(module);
  }

  /**
   * Proxies {@link LocaleModule#getLocale()}.
   */
  public static Locale provideLocale(LocaleModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getLocale());
  }
}
