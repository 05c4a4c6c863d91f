/*
 * One abstract getter; the viewModel default just forwards to it.
 */
package app.ui.state;

public interface ScreenViewModelProvider {
  BaseViewModel getViewModel();

  default BaseViewModel viewModel() {
    return getViewModel();
  }
}
