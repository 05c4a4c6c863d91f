package app.network3;

import okhttp3.OkHttpClient;

/**
 * Combines HTTP client, base URL and converter, all resolved on each get, into a p70.y_2.
 */
public final class ClientFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  private final dagger.internal.Provider httpClient;

  private final dagger.internal.Provider baseUrl;

  private final dagger.internal.Provider converter;

  private ClientFactory(NetworkModule module,
      dagger.internal.Provider httpClient, dagger.internal.Provider baseUrl,
      dagger.internal.Provider converter) {
    this.module = module;
    this.httpClient = httpClient;
    this.baseUrl = baseUrl;
    this.converter = converter;
  }

  @Override
  public p70.y_2 get() {
    // Providers must yield OkHttpClient, String and r70.a_2 in that order, or the casts throw.
    return provideClient(module, (OkHttpClient) httpClient.get(), (String) baseUrl.get(),
        (r70.a_2) converter.get());
  }

  public static ClientFactory create(NetworkModule module,
      dagger.internal.Provider httpClient, dagger.internal.Provider baseUrl,
      dagger.internal.Provider converter) {
    return new ClientFactory(module, httpClient, baseUrl, converter);
  }

  /**
   * Proxies {@link NetworkModule#createRetrofit(OkHttpClient, String,
   * r70.a_2)}.
   */
  public static p70.y_2 provideClient(NetworkModule instance, OkHttpClient httpClient,
      String baseUrl, r70.a_2 converter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createRetrofit(httpClient, baseUrl, converter));
  }
}
