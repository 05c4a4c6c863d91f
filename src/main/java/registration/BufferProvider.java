/*
 * Factory that returns a new MutableSharedFlow from RegistrationModule on every get, with no
 * replay and no buffer; RegistrationComponent wraps it in DoubleCheck to share one. A null result
 * throws NullPointerException.
 */
package registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class BufferProvider implements Factory<MutableSharedFlow> {
  private final RegistrationModule module;

  private BufferProvider(RegistrationModule module) {
    this.module = module;
  }

  @Override
  public MutableSharedFlow get() {
    return provideBuffer(module);
  }

  public static BufferProvider create(RegistrationModule module) {
    return new BufferProvider(module);
  }

  public static MutableSharedFlow provideBuffer(RegistrationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBuffer());
  }
}
