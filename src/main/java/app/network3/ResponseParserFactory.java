package app.network3;

import p70.y_2;

/**
 * Each get resolves the retrofit provider anew and builds an error parser from it.
 */
public final class ResponseParserFactory implements dagger.internal.Factory {
  private final ApiModule module;

  private final dagger.internal.Provider retrofitProvider;

  private ResponseParserFactory(ApiModule module, dagger.internal.Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ResponseParser get() {
    // The provider must yield a y_2, or the cast throws ClassCastException.
    return provideResponseParser(module, (y_2) retrofitProvider.get());
  }

  public static ResponseParserFactory create(ApiModule module,
      dagger.internal.Provider retrofitProvider) {
    return new ResponseParserFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link ApiModule#createErrorParser(y_2)}.
   */
  public static ResponseParser provideResponseParser(ApiModule instance,
      y_2 retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createErrorParser(retrofit));
  }
}
