package app.network3;

/**
 * Builds the converter from the module and the session resolved on each get.
 */
public final class ConverterFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  private final dagger.internal.Provider session;

  private ConverterFactory(NetworkModule module, dagger.internal.Provider session) {
    this.module = module;
    this.session = session;
  }

  @Override
  public r70.a_2 get() {
    // session must yield an nv.t_2, as SessionFactory supplies, or the cast throws.
    return provideConverter(module, (nv.t_2) session.get());
  }

  public static ConverterFactory create(NetworkModule module,
      dagger.internal.Provider session) {
    return new ConverterFactory(module, session);
  }

  /**
   * Proxies {@link NetworkModule#createMoshiConverterFactory(nv.t_2)}.
   */
  public static r70.a_2 provideConverter(NetworkModule instance,
      nv.t_2 session) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createMoshiConverterFactory(session));
  }
}
