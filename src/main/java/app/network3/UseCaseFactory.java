package app.network3;

import app.network2.PassengerApi;
import app.network2.PassengerService;

import auth.AuthHeaderProvider;

import java.util.Set;

/**
 * Builds the passenger service from four providers, all resolved again on each get.
 */
public final class UseCaseFactory implements s10.e_2 {
  private final ServiceFactory2 module;

  private final s10.i_2 resources;

  private final s10.i_2 config;

  private final s10.i_2 parser;

  private final s10.i_2 interceptors;

  private UseCaseFactory(ServiceFactory2 module,
      s10.i_2 resources, s10.i_2 config,
      s10.i_2 parser, s10.i_2 interceptors) {
    this.module = module;
    this.resources = resources;
    this.config = config;
    this.parser = parser;
    this.interceptors = interceptors;
  }

  @Override
  public PassengerService get() {
    // Despite the names, resources must yield an AuthHeaderProvider and config a PassengerApi;
    // argument order matches createApiService.
    return provideUseCase(module, (AuthHeaderProvider) resources.get(), (PassengerApi) config.get(),
        (ResponseParser) parser.get(), (Set) interceptors.get());
  }

  public static UseCaseFactory create(ServiceFactory2 module,
      s10.i_2 resources, s10.i_2 config, s10.i_2 parser,
      s10.i_2 interceptors) {
    return new UseCaseFactory(module, resources, config, parser, interceptors);
  }

  /**
   * Proxies {@link ServiceFactory2#createApiService(AuthHeaderProvider,
   * PassengerApi, ResponseParser, Set)}.
   */
  public static PassengerService provideUseCase(ServiceFactory2 instance,
      AuthHeaderProvider resources, PassengerApi config, ResponseParser parser,
      Set interceptors) {
    return s10.h_2.e(instance.createApiService(resources, config, parser, interceptors));
  }
}
