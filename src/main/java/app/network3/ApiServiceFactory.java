package app.network3;

import app.network2.PassengerApi;

import p70.y_2;

/**
 * Each get resolves the retrofit provider anew and builds the passenger API from it.
 */
public final class ApiServiceFactory implements dagger.internal.Factory {
  private final ApiModule module;

  private final dagger.internal.Provider retrofitProvider;

  private ApiServiceFactory(ApiModule module, dagger.internal.Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PassengerApi get() {
    // The provider must yield a y_2, or the cast throws ClassCastException.
    return provideApiService(module, (y_2) retrofitProvider.get());
  }

  public static ApiServiceFactory create(ApiModule module,
      dagger.internal.Provider retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link ApiModule#createPassengerApi(y_2)}.
   */
  public static PassengerApi provideApiService(ApiModule instance, y_2 retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPassengerApi(retrofit));
  }
}
