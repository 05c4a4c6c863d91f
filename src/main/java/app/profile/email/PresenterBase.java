package app.profile.email;

import app.ui.BaseViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * Abstract presenter contract; DEFAULT_FLAGS mirrors the BaseViewModel value instead of defining
 * its own.
 */
public abstract class PresenterBase extends BaseViewModel {
  public abstract void setTitle(String title);

  public abstract void refresh();

  public abstract Single getRouter();

  public abstract Observable getNavigator();

  public abstract Single getCache();

  public abstract Single getSettings();

  public abstract Observable getRepository();

  public abstract Observable getStorage();

  public static final int DEFAULT_FLAGS = BaseViewModel.DEFAULT_FLAGS;
}
