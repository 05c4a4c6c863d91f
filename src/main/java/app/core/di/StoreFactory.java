/*
 * Produces the MarketingAppStartListener from the ConsentManager through the module's
 * provideAppStartListener, and the manager is read from its provider on every get. UseCaseFactory
 * takes a provider of this listener type to build the AppStartHandler. A null result throws
 * NullPointerException.
 */
package app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StoreFactory implements Factory<MarketingAppStartListener> {

  private final MarketingModule module;

  private final Provider<ConsentManager> provider;

  private StoreFactory(MarketingModule module,
      Provider<ConsentManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static StoreFactory create(MarketingModule module,
      Provider<ConsentManager> provider) {
    return new StoreFactory(module, provider);
  }

  public static MarketingAppStartListener provideStore(MarketingModule instance,
      ConsentManager marketingApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppStartListener(marketingApi));
  }

  @Override
  public MarketingAppStartListener get() {
    return provideStore(module, provider.get());
  }
}
