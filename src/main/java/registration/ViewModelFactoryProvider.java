/*
 * Factory that reads the initial StepType from RegistrationArgs on each get and fails with
 * NullPointerException when the args return null. Its value is the last input to the onboarding
 * registry factory.
 */
package registration;

import app.onboarding2.StepType;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelFactoryProvider implements Factory<StepType> {
  private final RegistrationArgs module;

  private ViewModelFactoryProvider(RegistrationArgs module) {
    this.module = module;
  }

  @Override
  public StepType get() {
    return provideFactory(module);
  }

  public static ViewModelFactoryProvider create(RegistrationArgs module) {
    return new ViewModelFactoryProvider(module);
  }

  public static StepType provideFactory(RegistrationArgs module) {
    return Preconditions.checkNotNullFromProvides(module.getInitialStep());
  }
}
