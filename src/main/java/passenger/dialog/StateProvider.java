/*
 * Dagger factory holder whose static method has the factory create a BaseViewModel from a raw Set,
 * rejecting null.
 */
package passenger.dialog;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StateProvider implements Factory<BaseViewModel> {

  public static BaseViewModel provideState(
      PassengerSelectionViewModelFactory instance, Set input) {
    return Preconditions.checkNotNullFromProvides(instance.createViewModel(input));
  }
}
