/*
 * Adapts a MarketingLoginListener into a LoginHandler through the module's bindLoginListener, and
 * the listener is pulled from its provider on each get. RepositoryFactory yields that listener
 * type, and ManagerFactory consumes the same type as one of its inputs. A null result throws
 * NullPointerException.
 */
package app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import lifecycle.LoginHandler;

public final class RouterFactory implements Factory<LoginHandler> {

  private final MarketingModule module;

  private final Provider<MarketingLoginListener> provider;

  private RouterFactory(MarketingModule module,
      Provider<MarketingLoginListener> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RouterFactory create(MarketingModule module,
      Provider<MarketingLoginListener> provider) {
    return new RouterFactory(module, provider);
  }

  public static LoginHandler provideRouter(MarketingModule instance, MarketingLoginListener source) {
    return Preconditions.checkNotNullFromProvides(instance.bindLoginListener(source));
  }

  @Override
  public LoginHandler get() {
    return provideRouter(module, provider.get());
  }
}
