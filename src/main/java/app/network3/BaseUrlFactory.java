/*
 * Dagger factory that returns the base URL string from ClientConfig.getBaseUrl on every get; a
 * null URL fails in checkNotNullFromProvides instead of reaching callers.
 */
package app.network3;

public final class BaseUrlFactory implements dagger.internal.Factory {
  private final ClientConfig module;

  private BaseUrlFactory(ClientConfig module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseUrl(module);
  }

  public static BaseUrlFactory create(ClientConfig module) {
    return new BaseUrlFactory(module);
  }

  /**
   * Proxies {@link ClientConfig#getBaseUrl()}.
   */
  public static String provideBaseUrl(ClientConfig instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getBaseUrl());
  }
}
