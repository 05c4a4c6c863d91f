/*
 * Produces the TokenEventListener by passing a ConsentManager to the marketing module's
 * push-listener method, and the ConsentManager is pulled from its provider on every get. The
 * static provideAdapter lets callers skip the factory instance, and a null result throws
 * NullPointerException.
 */
package app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import registry.TokenEventListener;

public final class AdapterFactory implements Factory<TokenEventListener> {

  private final MarketingModule module;

  private final Provider<ConsentManager> provider;

  private AdapterFactory(MarketingModule module,
      Provider<ConsentManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AdapterFactory create(MarketingModule module,
      Provider<ConsentManager> provider) {
    return new AdapterFactory(module, provider);
  }

  public static TokenEventListener provideAdapter(MarketingModule instance,
      ConsentManager marketingApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideMarketingPushListener(marketingApi));
  }

  @Override
  public TokenEventListener get() {
    return provideAdapter(module, provider.get());
  }
}
