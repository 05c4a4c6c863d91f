package app.network3;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Combines HTTP client, base URL and converter, all resolved on each get, into a Retrofit.
 */
public final class ClientFactory implements s10.e_2 {
  private final NetworkModule module;

  private final s10.i_2 httpClient;

  private final s10.i_2 baseUrl;

  private final s10.i_2 converter;

  private ClientFactory(NetworkModule module,
      s10.i_2 httpClient, s10.i_2 baseUrl,
      s10.i_2 converter) {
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
      s10.i_2 httpClient, s10.i_2 baseUrl,
      s10.i_2 converter) {
    return new ClientFactory(module, httpClient, baseUrl, converter);
  }

  /**
   * Proxies {@link NetworkModule#createRetrofit(OkHttpClient, String,
   * MoshiConverterFactory)}.
   */
  public static Retrofit provideClient(NetworkModule instance, OkHttpClient httpClient,
      String baseUrl, MoshiConverterFactory converter) {
    return s10.h_2.e(instance.createRetrofit(httpClient, baseUrl, converter));
  }
}
