/*
 * Dagger factory that assembles a PassengerService from four provider-supplied parts: an
 * AuthHeaderProvider, a PassengerApi, a ResponseParser and a raw Set of interceptors. Each get
 * resolves them in that order and passes them to ServiceFactory2.createApiService, and a null
 * result is rejected. The PassengerApi and ResponseParser types match what ApiServiceFactory and
 * ResponseParserFactory produce.
 */
package app.network3;

import app.network2.PassengerApi;
import app.network2.PassengerService;

import auth.AuthHeaderProvider;

import java.util.Set;

public final class UseCaseFactory implements dagger.internal.Factory {
  private final ServiceFactory2 module;

  private final dagger.internal.Provider resources;

  private final dagger.internal.Provider config;

  private final dagger.internal.Provider parser;

  private final dagger.internal.Provider interceptors;

  private UseCaseFactory(ServiceFactory2 module,
      dagger.internal.Provider resources, dagger.internal.Provider config,
      dagger.internal.Provider parser, dagger.internal.Provider interceptors) {
    this.module = module;
    this.resources = resources;
    this.config = config;
    this.parser = parser;
    this.interceptors = interceptors;
  }

  @Override
  public PassengerService get() {
    // The providers named resources and config must yield the AuthHeaderProvider and the
    // PassengerApi, or the casts throw ClassCastException; the Set stays unchecked.
    return provideUseCase(module, (AuthHeaderProvider) resources.get(), (PassengerApi) config.get(),
        (ResponseParser) parser.get(), (Set) interceptors.get());
  }

  public static UseCaseFactory create(ServiceFactory2 module,
      dagger.internal.Provider resources, dagger.internal.Provider config, dagger.internal.Provider parser,
      dagger.internal.Provider interceptors) {
    return new UseCaseFactory(module, resources, config, parser, interceptors);
  }

  /**
   * Proxies {@link ServiceFactory2#createApiService(AuthHeaderProvider,
   * PassengerApi, ResponseParser, Set)}.
   */
  public static PassengerService provideUseCase(ServiceFactory2 instance,
      AuthHeaderProvider resources, PassengerApi config, ResponseParser parser,
      Set interceptors) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createApiService(resources, config, parser, interceptors));
  }
}
