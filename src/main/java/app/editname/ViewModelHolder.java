/*
 * Reads the ViewModel held by an EditNameFragment and throws IllegalStateException while it is
 * still null, so getViewModel never returns null.
 */
package app.editname;

public abstract class ViewModelHolder {
    public static final ScreenViewModel getViewModel(EditNameFragment $this$viewModel) {
        return requireViewModel($this$viewModel);
    }

    private static final ScreenViewModel requireViewModel(EditNameFragment $this$requireViewModel) {
        ScreenViewModel viewModel = $this$requireViewModel.getViewModel();
        if (viewModel == null) {
            throw new IllegalStateException("ViewModel is not initialized");
        }
        return viewModel;
    }
}
