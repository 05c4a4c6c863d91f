/*
 * Abstract view model that exposes a raw Single through getPresenter and re-exposes
 * BaseViewModel's DEFAULT_FLAGS.
 */
package feature.failedpayment.primer;

import app.ui.BaseViewModel;
import io.reactivex.rxjava3.core.Single;

public abstract class ScreenView extends BaseViewModel {
  public abstract Single getPresenter();

  public static final int DEFAULT_FLAGS = BaseViewModel.DEFAULT_FLAGS;
}
