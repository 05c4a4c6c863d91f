/*
 * Dagger factory for the HttpClient. It collects a name string, a LocaleConfig, a raw decorator
 * Set, a RequestInterceptor and an ErrorMapper from five providers and passes them to
 * ServiceModule.createService, which must not return null. Nothing is cached, so every get()
 * resolves all five providers again.
 */
package app.net;

import java.util.Set;

import app.service.ErrorMapper;
import app.service.HttpClient;
import app.service.LocaleConfig;
import app.service.RequestInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryProvider implements Factory<HttpClient> {
  private final ServiceModule serviceModule;

  /**
   * A plain String binding; which String it is depends on how the graph wires this provider.
   */
  private final Provider<String> nameProvider;

  private final Provider<LocaleConfig> localeConfigProvider;

  /**
   * Raw Set of decorators whose element type is unchecked here, so it must match what
   * createService expects.
   */
  private final Provider<Set> decoratorsProvider;

  private final Provider<RequestInterceptor> interceptorProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Private, so instances come only through create; the argument order must match create and
   * provideRepository.
   */
  private RepositoryProvider(ServiceModule serviceModule, Provider<String> nameProvider,
      Provider<LocaleConfig> localeConfigProvider, Provider<Set> decoratorsProvider,
      Provider<RequestInterceptor> interceptorProvider, Provider<ErrorMapper> errorMapperProvider) {
    this.serviceModule = serviceModule;
    this.nameProvider = nameProvider;
    this.localeConfigProvider = localeConfigProvider;
    this.decoratorsProvider = decoratorsProvider;
    this.interceptorProvider = interceptorProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public HttpClient get() {
    // Providers are resolved left to right, from name to errorMapper, and if one throws, the later
    // ones are never asked.
    return provideRepository(serviceModule, nameProvider.get(), localeConfigProvider.get(), decoratorsProvider.get(), interceptorProvider.get(), errorMapperProvider.get());
  }

  public static RepositoryProvider create(ServiceModule serviceModule,
      Provider<String> nameProvider, Provider<LocaleConfig> localeConfigProvider,
      Provider<Set> decoratorsProvider,
      Provider<RequestInterceptor> interceptorProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new RepositoryProvider(serviceModule, nameProvider, localeConfigProvider, decoratorsProvider, interceptorProvider, errorMapperProvider);
  }

  /**
   * Arguments are not null-checked here; only the client that createService returns is checked,
   * and a null one throws NullPointerException.
   */
  public static HttpClient provideRepository(ServiceModule serviceModule, String name,
      LocaleConfig localeConfig, Set decorators, RequestInterceptor interceptor,
      ErrorMapper errorMapper) {
    return Preconditions.checkNotNullFromProvides(serviceModule.createService(name, localeConfig, decorators, interceptor, errorMapper));
  }
}
