/*
 * Adapts a MarketingLogoutListener into a LogoutHandler through the module's bindLogoutListener,
 * and the listener is pulled from its provider on each get. ConfigFactory yields that listener
 * type, and ManagerFactory consumes it as well. A null result throws NullPointerException.
 */
package app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import listeners.LogoutHandler;

public final class SyncFactory implements Factory<LogoutHandler> {

  private final MarketingModule module;

  private final Provider<MarketingLogoutListener> provider;

  private SyncFactory(MarketingModule module,
      Provider<MarketingLogoutListener> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SyncFactory create(MarketingModule module,
      Provider<MarketingLogoutListener> provider) {
    return new SyncFactory(module, provider);
  }

  public static LogoutHandler provideSync(MarketingModule instance, MarketingLogoutListener source) {
    return Preconditions.checkNotNullFromProvides(instance.bindLogoutListener(source));
  }

  @Override
  public LogoutHandler get() {
    return provideSync(module, provider.get());
  }
}
