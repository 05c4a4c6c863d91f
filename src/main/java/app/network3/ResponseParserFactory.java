package app.network3;

import retrofit2.Retrofit;

/**
 * Each get resolves the retrofit provider anew and builds an error parser from it.
 */
public final class ResponseParserFactory implements s10.e_2 {
  private final ApiModule module;

  private final s10.i_2 retrofitProvider;

  private ResponseParserFactory(ApiModule module, s10.i_2 retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ResponseParser get() {
    // The provider must yield a Retrofit, or the cast throws ClassCastException.
    return provideResponseParser(module, (Retrofit) retrofitProvider.get());
  }

  public static ResponseParserFactory create(ApiModule module,
      s10.i_2 retrofitProvider) {
    return new ResponseParserFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link ApiModule#createErrorParser(Retrofit)}.
   */
  public static ResponseParser provideResponseParser(ApiModule instance,
      Retrofit retrofit) {
    return s10.h_2.e(instance.createErrorParser(retrofit));
  }
}
