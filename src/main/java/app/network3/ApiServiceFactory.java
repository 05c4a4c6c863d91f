/*
 * Dagger factory that builds a PassengerApi on each get. It pulls a Retrofit from the injected
 * provider and passes it with the module to ApiModule.createIokiApi. The create and
 * provideApiService static methods let callers build the factory or call the module directly.
 */
package app.network3;

import app.network2.PassengerApi;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements dagger.internal.Factory {
  private final ApiModule module;

  private final dagger.internal.Provider retrofitProvider;

  private ApiServiceFactory(ApiModule module, dagger.internal.Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PassengerApi get() {
    // The provider must yield a Retrofit, or the cast throws ClassCastException.
    return provideApiService(module, (Retrofit) retrofitProvider.get());
  }

  public static ApiServiceFactory create(ApiModule module,
      dagger.internal.Provider retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link ApiModule#createPassengerApi(Retrofit)}.
   */
  public static PassengerApi provideApiService(ApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, so get never hands out a null
    // PassengerApi.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createIokiApi(retrofit));
  }
}
