/*
 * Component contract whose single method yields a MainViewModelBase.
 */
package app.main;

public interface MainComponentContract {
  MainViewModelBase getViewModel();
}
