package app.network3;

import app.network2.PassengerApi;

import retrofit2.Retrofit;

/**
 * Each get resolves the retrofit provider anew and builds the passenger API from it.
 */
public final class ApiServiceFactory implements s10.e_2 {
  private final ApiModule module;

  private final s10.i_2 retrofitProvider;

  private ApiServiceFactory(ApiModule module, s10.i_2 retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PassengerApi get() {
    // The provider must yield a Retrofit, or the cast throws ClassCastException.
    return provideApiService(module, (Retrofit) retrofitProvider.get());
  }

  public static ApiServiceFactory create(ApiModule module,
      s10.i_2 retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link ApiModule#createPassengerApi(Retrofit)}.
   */
  public static PassengerApi provideApiService(ApiModule instance, Retrofit retrofit) {
    return s10.h_2.e(instance.createPassengerApi(retrofit));
  }
}
