package feature.failedpayment.primer;

import app.ui.BaseViewModel;

/**
 * Abstract screen contract; DEFAULT_FLAGS mirrors the BaseViewModel value.
 */
public abstract class ScreenView extends BaseViewModel {
  public abstract f30.u_2 getPresenter();

  public static final int DEFAULT_FLAGS = BaseViewModel.DEFAULT_FLAGS;
}
