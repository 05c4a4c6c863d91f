package app.net;

import java.util.Set;

import app.api.BaseService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for a decorated BaseService. get() resolves a base client and a raw Set of
 * decorators and passes both to ServiceModule.applyDecorators, and a null result is rejected.
 */
public final class DecoratedHttpClientProvider implements Factory<BaseService> {
  private final ServiceModule serviceModule;

  private final Provider<BaseService> clientProvider;

  /**
   * Raw Set: the element type is not checked here, so the elements must be whatever
   * applyDecorators accepts.
   */
  private final Provider<Set> decoratorsProvider;

  private DecoratedHttpClientProvider(ServiceModule serviceModule, Provider<BaseService> clientProvider,
      Provider<Set> decoratorsProvider) {
    this.serviceModule = serviceModule;
    this.clientProvider = clientProvider;
    this.decoratorsProvider = decoratorsProvider;
  }

  @Override
  public BaseService get() {
    // Both providers are resolved on every call, the client before the decorators, following
    // Java's left-to-right argument evaluation.
    return provideDecoratedHttpClient(serviceModule, clientProvider.get(), decoratorsProvider.get());
  }

  public static DecoratedHttpClientProvider create(ServiceModule serviceModule, Provider<BaseService> clientProvider,
      Provider<Set> decoratorsProvider) {
    return new DecoratedHttpClientProvider(serviceModule, clientProvider, decoratorsProvider);
  }

  /**
   * Only the returned client is null-checked; the client and decorators pass through unchecked.
   */
  public static BaseService provideDecoratedHttpClient(ServiceModule serviceModule, BaseService client,
      Set decorators) {
    return Preconditions.checkNotNullFromProvides(serviceModule.applyDecorators(client, decorators));
  }
}
