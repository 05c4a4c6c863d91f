/*
 * Adapts a MarketingAppStartListener into an AppStartHandler through the module's
 * bindAppStartListener, and the listener is fetched from its provider on each get. StoreFactory
 * yields that listener type from a ConsentManager, so the two factories chain together. A null
 * result throws NullPointerException.
 */
package app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import lifecycle.AppStartHandler;

public final class UseCaseFactory implements Factory<AppStartHandler> {

  private final MarketingModule module;

  private final Provider<MarketingAppStartListener> provider;

  private UseCaseFactory(MarketingModule module,
      Provider<MarketingAppStartListener> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static UseCaseFactory create(MarketingModule module,
      Provider<MarketingAppStartListener> provider) {
    return new UseCaseFactory(module, provider);
  }

  public static AppStartHandler provideUseCase(MarketingModule instance,
      MarketingAppStartListener destination) {
    return Preconditions.checkNotNullFromProvides(instance.bindAppStartListener(destination));
  }

  @Override
  public AppStartHandler get() {
    return provideUseCase(module, provider.get());
  }
}
