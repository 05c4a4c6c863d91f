package app.network3;

/**
 * Reads the base URL from the module on every get; nothing is cached here.
 */
public final class BaseUrlFactory implements s10.e_2 {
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
    return s10.h_2.e(instance.getBaseUrl());
  }
}
