/*
 * Dagger factory holder that reads the dialog arguments from a PassengerSelectionViewModelFactory
 * and throws if they are null.
 */
package passenger.dialog;

import app.passenger2.ConstraintChange;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DataSourceProvider implements Factory<ConstraintChange> {

  public static ConstraintChange provideSource(
      PassengerSelectionViewModelFactory instance) {
    return Preconditions.checkNotNullFromProvides(instance.getPassengerDialogArguments());
  }
}
