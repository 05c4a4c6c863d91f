/*
 * Builds a UserProfileRepository by passing a PassengerService, an AuthSession and a
 * LogoutListener to AppModule.provideRepository. Every get() resolves all three providers again.
 * The static provideInfo then makes the module call and throws if it returns null.
 */
package app.di3;

import auth.AuthSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.network2.PassengerService;

import app.userprofile.LogoutListener;
import app.userprofile.UserProfileRepository;

public final class InfoProviderFactory implements Factory<UserProfileRepository> {
  private final AppModule module;

  private final Provider<PassengerService> client;

  private final Provider<AuthSession> clock;

  private final Provider<LogoutListener> config;

  private InfoProviderFactory(AppModule module, Provider<PassengerService> client,
      Provider<AuthSession> clock, Provider<LogoutListener> config) {
    this.module = module;
    this.client = client;
    this.clock = clock;
    this.config = config;
  }

  @Override
  public UserProfileRepository get() {
    // Providers are resolved from left to right: client, clock, then config. This matches the
    // parameter order of provideRepository.
    return provideInfo(module, client.get(), clock.get(), config.get());
  }

  public static InfoProviderFactory create(AppModule module,
      Provider<PassengerService> client, Provider<AuthSession> clock, Provider<LogoutListener> config) {
    return new InfoProviderFactory(module, client, clock, config);
  }

  public static UserProfileRepository provideInfo(AppModule instance,
      PassengerService client, AuthSession clock, LogoutListener config) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(client, clock, config));
  }
}
