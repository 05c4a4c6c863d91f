/*
 * Dagger factory supplying a Locale read from a ViewVisibilityKt instance through getLocale, and a
 * null locale throws.
 */
package app.net;

import java.util.Locale;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocaleProvider implements Factory<Locale> {
  private final ViewVisibilityKt visibility;

  private LocaleProvider(ViewVisibilityKt visibility) {
    this.visibility = visibility;
  }

  @Override
  public Locale get() {
    // Calls getLocale on every get(); this factory caches no Locale.
    return provideLocale(visibility);
  }

  public static LocaleProvider create(ViewVisibilityKt visibility) {
    return new LocaleProvider(visibility);
  }

  public static Locale provideLocale(ViewVisibilityKt visibility) {
    // checkNotNullFromProvides throws NullPointerException when getLocale returns null.
    return Preconditions.checkNotNullFromProvides(visibility.getLocale());
  }
}
