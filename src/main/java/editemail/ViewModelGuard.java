/*
 * Returns the fragment's view model, or throws IllegalStateException while it is still null, so
 * callers never handle a null one.
 */
package editemail;

public abstract class ViewModelGuard {
  public static final BaseViewModel requireViewModel(EditEmailFragment $this$requireViewModel) {
    return checkViewModel($this$requireViewModel);
  }

  private static final BaseViewModel checkViewModel(EditEmailFragment $this$checkViewModel) {
    BaseViewModel vm = $this$checkViewModel.getViewModel();
    if (vm == null) {
      throw new IllegalStateException("ViewModel is not initialized");
    }
    return vm;
  }
}
