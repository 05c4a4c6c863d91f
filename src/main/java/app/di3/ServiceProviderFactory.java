/*
 * Turns a UserProfileRepository into a UserProfileUpdater through AppModule.provideRepositoryPort.
 * get() resolves the repository provider on each call and passes the result to the static
 * provideService, which throws rather than return null. The input type is the same
 * UserProfileRepository type that InfoProviderFactory produces.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.userprofile.UserProfileRepository;
import app.userprofile.UserProfileUpdater;

public final class ServiceProviderFactory implements Factory<UserProfileUpdater> {
  private final AppModule module;

  private final Provider<UserProfileRepository> source;

  private ServiceProviderFactory(AppModule module, Provider<UserProfileRepository> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public UserProfileUpdater get() {
    return provideService(module, source.get());
  }

  public static ServiceProviderFactory create(AppModule module,
      Provider<UserProfileRepository> source) {
    return new ServiceProviderFactory(module, source);
  }

  public static UserProfileUpdater provideService(AppModule instance,
      UserProfileRepository source) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryPort(source));
  }
}
