package app.profile.email;

import app.ui.BaseViewModel;

import f30.o_2;
import f30.u_2;

/**
 * Abstract presenter contract; DEFAULT_FLAGS mirrors the BaseViewModel value instead of defining
 * its own.
 */
public abstract class PresenterBase extends BaseViewModel {
  public abstract void setTitle(String title);

  public abstract void refresh();

  public abstract u_2 getRouter();

  public abstract o_2 getNavigator();

  public abstract u_2 getCache();

  public abstract u_2 getSettings();

  public abstract o_2 getRepository();

  public abstract o_2 getStorage();

  public static final int DEFAULT_FLAGS = BaseViewModel.DEFAULT_FLAGS;
}
