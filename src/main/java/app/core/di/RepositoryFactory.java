/*
 * Produces the MarketingLoginListener from the marketing module with no other inputs, and the
 * module is called afresh on every get. RouterFactory takes a provider of this same type to build
 * the LoginHandler. A null result throws NullPointerException.
 */
package app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<MarketingLoginListener> {

  private final MarketingModule module;

  private RepositoryFactory(MarketingModule module) {
    this.module = module;
  }

  public static RepositoryFactory create(MarketingModule module) {
    return new RepositoryFactory(module);
  }

  public static MarketingLoginListener provideRepository(MarketingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginListener());
  }

  @Override
  public MarketingLoginListener get() {
    return provideRepository(module);
  }
}
