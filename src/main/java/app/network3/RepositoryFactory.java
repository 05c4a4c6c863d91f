package app.network3;

import app.network2.PassengerService;

import java.util.Set;

/**
 * Decorates the resolved repository with the resolved interceptor set on each get.
 */
public final class RepositoryFactory implements s10.e_2 {
  private final ServiceFactory2 module;

  private final s10.i_2 repository;

  private final s10.i_2 interceptors;

  private RepositoryFactory(ServiceFactory2 module, s10.i_2 repository,
      s10.i_2 interceptors) {
    this.module = module;
    this.repository = repository;
    this.interceptors = interceptors;
  }

  @Override
  public PassengerService get() {
    // repository must yield a PassengerService and interceptors a Set, or the casts throw
    // ClassCastException.
    return provideRepository(module, (PassengerService) repository.get(), (Set) interceptors.get());
  }

  public static RepositoryFactory create(ServiceFactory2 module,
      s10.i_2 repository, s10.i_2 interceptors) {
    return new RepositoryFactory(module, repository, interceptors);
  }

  /**
   * Proxies {@link ServiceFactory2#decorate(PassengerService,
   * Set)}.
   */
  public static PassengerService provideRepository(ServiceFactory2 instance,
      PassengerService repository, Set interceptors) {
    return s10.h_2.e(instance.decorate(repository, interceptors));
  }
}
