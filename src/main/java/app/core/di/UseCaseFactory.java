package app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import listeners.UseCase;

/**
 * Each get() resolves the app-start listener first and then passes it to bindAppStartListener.
 * Nothing is cached.
 */
public final class UseCaseFactory implements Factory<UseCase> {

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

  /**
   * A null result from bindAppStartListener throws NullPointerException.
   */
  public static UseCase provideUseCase(MarketingModule instance,
      MarketingAppStartListener destination) {
    return Preconditions.checkNotNullFromProvides(instance.bindAppStartListener(destination));
  }

  @Override
  public UseCase get() {
    return provideUseCase(module, provider.get());
  }
}
