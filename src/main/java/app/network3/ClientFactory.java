package app.network3;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Combines HTTP client, base URL and converter, all resolved on each get, into a Retrofit.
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
  public Retrofit get() {
    // Providers must yield OkHttpClient, String and MoshiConverterFactory in that order, or the casts throw.
    return provideClient(module, (OkHttpClient) httpClient.get(), (String) baseUrl.get(),
        (MoshiConverterFactory) converter.get());
  }

  public static ClientFactory create(NetworkModule module,
      dagger.internal.Provider httpClient, dagger.internal.Provider baseUrl,
      dagger.internal.Provider converter) {
    return new ClientFactory(module, httpClient, baseUrl, converter);
  }

  /**
   * Proxies {@link NetworkModule#createRetrofit(OkHttpClient, String,
   * MoshiConverterFactory)}.
   */
  public static Retrofit provideClient(NetworkModule instance, OkHttpClient httpClient,
      String baseUrl, MoshiConverterFactory converter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createRetrofit(httpClient, baseUrl, converter));
  }
}
