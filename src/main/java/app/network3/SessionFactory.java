/*
 * Dagger factory that returns NetworkModule.createMoshi on each get, with no caching here; a null
 * Moshi fails checkNotNullFromProvides. ConverterFactory casts its provider's value to this Moshi
 * type.
 */
package app.network3;

import com.squareup.moshi.Moshi;

public final class SessionFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  private SessionFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideSession(module);
  }

  public static SessionFactory create(NetworkModule module) {
    return new SessionFactory(module);
  }

  /**
   * Proxies {@link NetworkModule#createMoshi()}.
   */
  public static Moshi provideSession(NetworkModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createMoshi());
  }
}
