/*
 * Exposes a UserProfileRepository as a UserProfileRepository2 through
 * AppModule.provideRepositoryContract. It takes the same single input as ServiceProviderFactory
 * and differs only in the module method and the result type. get() resolves the source provider on
 * each call, and the static provideStore throws if the module returns null.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.userprofile.UserProfileRepository;
import app.userprofile.UserProfileRepository2;

public final class StoreProviderFactory implements Factory<UserProfileRepository2> {
  private final AppModule module;

  private final Provider<UserProfileRepository> source;

  private StoreProviderFactory(AppModule module, Provider<UserProfileRepository> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public UserProfileRepository2 get() {
    return provideStore(module, source.get());
  }

  public static StoreProviderFactory create(AppModule module,
      Provider<UserProfileRepository> source) {
    return new StoreProviderFactory(module, source);
  }

  public static UserProfileRepository2 provideStore(AppModule instance,
      UserProfileRepository source) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryContract(source));
  }
}
