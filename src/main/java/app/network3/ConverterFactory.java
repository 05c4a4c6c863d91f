package app.network3;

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
  public r70.a_2 get() {
    // session must yield an nv.t_2, as SessionFactory supplies, or the cast throws.
    return provideConverter(module, (nv.t_2) session.get());
  }

  public static ConverterFactory create(NetworkModule module,
      s10.i_2 session) {
    return new ConverterFactory(module, session);
  }

  /**
   * Proxies {@link NetworkModule#createMoshiConverterFactory(nv.t_2)}.
   */
  public static r70.a_2 provideConverter(NetworkModule instance,
      nv.t_2 session) {
    return s10.h_2.e(instance.createMoshiConverterFactory(session));
  }
}
