/*
 * Dagger factory that produces a MoshiConverterFactory. Each get fetches a Moshi from the session
 * provider and passes it to NetworkModule.createMoshiConverterFactory. The Moshi is asked for
 * again on every call rather than cached here, and a null converter from the module is rejected by
 * checkNotNullFromProvides.
 */
package app.network3;

import retrofit2.converter.moshi.MoshiConverterFactory;
import com.squareup.moshi.Moshi;

public final class ConverterFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  private final dagger.internal.Provider session;

  private ConverterFactory(NetworkModule module, dagger.internal.Provider session) {
    this.module = module;
    this.session = session;
  }

  @Override
  public MoshiConverterFactory get() {
    // session must yield a Moshi, as SessionFactory supplies, or the cast throws.
    return provideConverter(module, (Moshi) session.get());
  }

  public static ConverterFactory create(NetworkModule module,
      dagger.internal.Provider session) {
    return new ConverterFactory(module, session);
  }

  /**
   * Proxies {@link NetworkModule#createMoshiConverterFactory(Moshi)}.
   */
  public static MoshiConverterFactory provideConverter(NetworkModule instance,
      Moshi session) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createMoshiConverterFactory(session));
  }
}
