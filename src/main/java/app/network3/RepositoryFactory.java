/*
 * Dagger factory that wraps an existing PassengerService. Each get fetches a PassengerService and
 * a raw Set of interceptors from its providers and passes both to ServiceFactory2.decorate, then
 * returns the result after a null check.
 */
package app.network3;

import app.network2.PassengerService;

import java.util.Set;

public final class RepositoryFactory implements dagger.internal.Factory {
  private final ServiceFactory2 module;

  private final dagger.internal.Provider repository;

  private final dagger.internal.Provider interceptors;

  private RepositoryFactory(ServiceFactory2 module, dagger.internal.Provider repository,
      dagger.internal.Provider interceptors) {
    this.module = module;
    this.repository = repository;
    this.interceptors = interceptors;
  }

  @Override
  public PassengerService get() {
    // The providers must yield a PassengerService and a Set, or the casts throw
    // ClassCastException; the Set's element types are not checked.
    return provideRepository(module, (PassengerService) repository.get(), (Set) interceptors.get());
  }

  public static RepositoryFactory create(ServiceFactory2 module,
      dagger.internal.Provider repository, dagger.internal.Provider interceptors) {
    return new RepositoryFactory(module, repository, interceptors);
  }

  /**
   * Proxies {@link ServiceFactory2#decorate(PassengerService,
   * Set)}.
   */
  public static PassengerService provideRepository(ServiceFactory2 instance,
      PassengerService repository, Set interceptors) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.decorate(repository, interceptors));
  }
}
