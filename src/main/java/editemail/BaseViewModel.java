/*
 * Abstract edit-email view model contract: exposes scope, state and error streams, accepts a
 * submitted code, and can be reset.
 */
package editemail;

import app.ui.UiViewModel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public abstract class BaseViewModel extends UiViewModel {
  public static final int FLAGS = UiViewModel.FLAGS;

  public abstract Flow getScope();

  public abstract Flow getState();

  public abstract StateFlow getErrors();

  public abstract void submit(String code);

  public abstract void reset();
}
