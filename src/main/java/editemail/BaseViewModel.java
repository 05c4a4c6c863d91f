package editemail;

import app.ui.UiViewModel;
import u50.g_2;
import u50.p0_2;

/**
 * Abstract type returned by ViewModelFactory.create and read back from EditEmailFragment.
 */
public abstract class BaseViewModel extends UiViewModel {
  public static final int FLAGS = UiViewModel.FLAGS;

  public abstract g_2 getScope();

  public abstract g_2 getState();

  public abstract p0_2 getErrors();

  public abstract void submit(String code);

  public abstract void reset();
}
