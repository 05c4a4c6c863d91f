/*
 * Supplies a LogoutListener directly from AppModule.provideLogoutListener, with no other inputs.
 * get() calls the static provideConfig every time and keeps no instance of its own. A null return
 * throws instead of being handed out.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.userprofile.LogoutListener;

public final class ConfigProviderFactory implements Factory<LogoutListener> {
  private final AppModule module;

  private ConfigProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LogoutListener get() {
    return provideConfig(module);
  }

  public static ConfigProviderFactory create(AppModule module) {
    return new ConfigProviderFactory(module);
  }

  public static LogoutListener provideConfig(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogoutListener());
  }
}
