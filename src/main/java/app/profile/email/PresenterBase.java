/*
 * Abstract view model on BaseViewModel that declares a title setter, a refresh action and RxJava
 * streams: Single sources of Unit and String, and Observable sources of TextRef and Boolean.
 * DEFAULT_FLAGS re-exposes BaseViewModel's constant.
 */
package app.profile.email;

import app.text.TextRef;
import app.ui.BaseViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import kotlin.Unit;

public abstract class PresenterBase extends BaseViewModel {
  public abstract void setTitle(String title);

  public abstract void refresh();

  public abstract Single<Unit> getRouter();

  public abstract Observable<TextRef> getNavigator();

  public abstract Single<String> getCache();

  public abstract Single<Unit> getSettings();

  public abstract Observable<Boolean> getRepository();

  public abstract Observable<Boolean> getStorage();

  public static final int DEFAULT_FLAGS = BaseViewModel.DEFAULT_FLAGS;
}
