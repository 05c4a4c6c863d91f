package registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import u50.b0_2;

/**
 * Each get creates a new state holder and, through provideRepository, a new scope.
 * RegistrationComponent keeps one via DoubleCheck.
 */
public final class RepositoryProvider implements Factory<b0_2> {
  private final RegistrationModule module;

  private RepositoryProvider(RegistrationModule module) {
    this.module = module;
  }

  @Override
  public b0_2 get() {
    return provideRepository(module);
  }

  public static RepositoryProvider create(RegistrationModule module) {
    return new RepositoryProvider(module);
  }

  public static b0_2 provideRepository(RegistrationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository());
  }
}
