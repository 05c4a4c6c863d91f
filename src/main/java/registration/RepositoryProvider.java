/*
 * Factory that builds a new logged MutableStateFlow from RegistrationModule on each get, starting
 * in OnboardingState.Init with a freshly created Registration scope; checkNotNullFromProvides
 * throws if the module returns null.
 */
package registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RepositoryProvider implements Factory<MutableStateFlow> {
  private final RegistrationModule module;

  private RepositoryProvider(RegistrationModule module) {
    this.module = module;
  }

  @Override
  public MutableStateFlow get() {
    return provideRepository(module);
  }

  public static RepositoryProvider create(RegistrationModule module) {
    return new RepositoryProvider(module);
  }

  public static MutableStateFlow provideRepository(RegistrationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository());
  }
}
