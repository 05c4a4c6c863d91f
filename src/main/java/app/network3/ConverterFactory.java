package app.network3;

import retrofit2.converter.moshi.MoshiConverterFactory;
import com.squareup.moshi.Moshi;

/**
 * Builds the converter from the module and the session resolved on each get.
 */
public final class ConverterFactory implements s10.e_2 {
  private final NetworkModule module;

  private final s10.i_2 session;

  private ConverterFactory(NetworkModule module, s10.i_2 session) {
    this.module = module;
    this.session = session;
  }

  @Override
  public MoshiConverterFactory get() {
    // session must yield a Moshi, as SessionFactory supplies, or the cast throws.
    return provideConverter(module, (Moshi) session.get());
  }

  public static ConverterFactory create(NetworkModule module,
      s10.i_2 session) {
    return new ConverterFactory(module, session);
  }

  /**
   * Proxies {@link NetworkModule#createMoshiConverterFactory(Moshi)}.
   */
  public static MoshiConverterFactory provideConverter(NetworkModule instance,
      Moshi session) {
    return s10.h_2.e(instance.createMoshiConverterFactory(session));
  }
}
