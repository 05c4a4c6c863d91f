/*
 * Exposes the presenter; viewModel is a default alias that returns getPresenter.
 */
package app.profile.email;

public interface PresenterProvider {
  PresenterBase getPresenter();

  default PresenterBase viewModel() {
    return getPresenter();
  }
}
