/*
 * Produces the MarketingLogoutListener straight from the marketing module, which needs no other
 * inputs. Each get calls the module again, and a null result throws NullPointerException.
 */
package app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<MarketingLogoutListener> {

  private final MarketingModule module;

  private ConfigFactory(MarketingModule module) {
    this.module = module;
  }

  public static ConfigFactory create(MarketingModule module) {
    return new ConfigFactory(module);
  }

  public static MarketingLogoutListener provideConfig(MarketingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogoutListener());
  }

  @Override
  public MarketingLogoutListener get() {
    return provideConfig(module);
  }
}
