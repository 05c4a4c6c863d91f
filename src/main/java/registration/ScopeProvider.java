/*
 * Factory that returns a new CoroutineScope named Registration on the main immediate dispatcher
 * for each get; RegistrationComponent wraps it in DoubleCheck so one scope is shared. Null from
 * the module throws.
 */
package registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class ScopeProvider implements Factory<CoroutineScope> {
  private final RegistrationModule module;

  private ScopeProvider(RegistrationModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideScope(module);
  }

  public static ScopeProvider create(RegistrationModule module) {
    return new ScopeProvider(module);
  }

  public static CoroutineScope provideScope(RegistrationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScope());
  }
}
