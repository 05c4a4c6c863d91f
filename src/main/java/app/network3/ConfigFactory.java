/*
 * Dagger factory that asks ClientConfig.createHeader for a ClientHeader on each get, and fails
 * through checkNotNullFromProvides if the module returns null; create wraps the module once.
 */
package app.network3;

import app.network2.ClientHeader;

public final class ConfigFactory implements dagger.internal.Factory {
  private final ClientConfig module;

  private ConfigFactory(ClientConfig module) {
    this.module = module;
  }

  @Override
  public ClientHeader get() {
    return provideConfig(module);
  }

  public static ConfigFactory create(ClientConfig module) {
    return new ConfigFactory(module);
  }

  /**
   * Proxies {@link ClientConfig#createHeader()}.
   */
  public static ClientHeader provideConfig(ClientConfig instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createHeader());
  }
}
