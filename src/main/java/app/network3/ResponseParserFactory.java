/*
 * Dagger factory that produces a ResponseParser by passing a provider-supplied Retrofit to
 * ApiModule.createErrorParser on each get. The Retrofit is looked up again on every call rather
 * than held, and a null parser from the module is rejected by checkNotNullFromProvides.
 */
package app.network3;

import retrofit2.Retrofit;

public final class ResponseParserFactory implements dagger.internal.Factory {
  private final ApiModule module;

  private final dagger.internal.Provider retrofitProvider;

  private ResponseParserFactory(ApiModule module, dagger.internal.Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ResponseParser get() {
    // The provider must yield a Retrofit, or the cast throws ClassCastException.
    return provideResponseParser(module, (Retrofit) retrofitProvider.get());
  }

  public static ResponseParserFactory create(ApiModule module,
      dagger.internal.Provider retrofitProvider) {
    return new ResponseParserFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link ApiModule#createErrorParser(Retrofit)}.
   */
  public static ResponseParser provideResponseParser(ApiModule instance,
      Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createErrorParser(retrofit));
  }
}
