/*
 * Dagger factory that builds an OkHttpClient from four provider-supplied inputs: a ClientHeader
 * config, a Locale, a raw Set of interceptors and an Android Context. Each get resolves all four
 * providers afresh, in that order, and hands them with the HttpClientFactory module to
 * createHttpClient. A null client is rejected by checkNotNullFromProvides.
 */
package app.network3;

import android.content.Context;

import app.network2.ClientHeader;

import java.util.Locale;
import java.util.Set;

import okhttp3.OkHttpClient;

public final class HttpClientFactory2 implements dagger.internal.Factory {
  private final HttpClientFactory httpClientFactory;

  private final dagger.internal.Provider config;

  private final dagger.internal.Provider locale;

  private final dagger.internal.Provider interceptors;

  private final dagger.internal.Provider context;

  private HttpClientFactory2(HttpClientFactory httpClientFactory2,
      dagger.internal.Provider config, dagger.internal.Provider locale, dagger.internal.Provider interceptors,
      dagger.internal.Provider context) {
    this.httpClientFactory = httpClientFactory2;
    this.config = config;
    this.locale = locale;
    this.interceptors = interceptors;
    this.context = context;
  }

  @Override
  public OkHttpClient get() {
    // Each provider must yield the type it is cast to, or this throws ClassCastException; the Set
    // is raw, so its element types are not checked here.
    return provideHttpClient(httpClientFactory, (ClientHeader) config.get(), (Locale) locale.get(),
        (Set) interceptors.get(), (Context) context.get());
  }

  public static HttpClientFactory2 create(
      HttpClientFactory httpClientFactory2, dagger.internal.Provider config, dagger.internal.Provider locale,
      dagger.internal.Provider interceptors, dagger.internal.Provider context) {
    return new HttpClientFactory2(httpClientFactory2, config, locale, interceptors, context);
  }

  /**
   * Proxies {@link HttpClientFactory#createHttpClient(ClientHeader, Locale,
   * Set, Context)}.
   */
  public static OkHttpClient provideHttpClient(HttpClientFactory instance, ClientHeader config,
      Locale locale, Set interceptors, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createHttpClient(config, locale, interceptors, context));
  }
}
