/*
 * Supplies a LogoutHandler by passing a LogoutListener from the injected provider to
 * AppModule.provideListener. Each get() resolves that provider again and hands off to the static
 * provideClient, which throws instead of returning null when the module method yields nothing.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import listeners.LogoutHandler;

import app.userprofile.LogoutListener;

public final class ClientProviderFactory implements Factory<LogoutHandler> {
  private final AppModule module;

  private final Provider<LogoutListener> config;

  private ClientProviderFactory(AppModule module, Provider<LogoutListener> config) {
    this.module = module;
    this.config = config;
  }

  @Override
  public LogoutHandler get() {
    return provideClient(module, config.get());
  }

  public static ClientProviderFactory create(AppModule module,
      Provider<LogoutListener> config) {
    return new ClientProviderFactory(module, config);
  }

  public static LogoutHandler provideClient(AppModule instance,
      LogoutListener config) {
    return Preconditions.checkNotNullFromProvides(instance.provideListener(config));
  }
}
