/*
 * Returns the ScreenViewModel of a SylaVoFragment, and throws an IllegalStateException with a
 * fixed message when getViewModel gives null.
 */
package passenger.options;

public abstract class ViewModelAccess {

    public static final ScreenViewModel get(SylaVoFragment sylaVoFragment) {
        return requireViewModel(sylaVoFragment);
    }

    private static final ScreenViewModel requireViewModel(SylaVoFragment sylaVoFragment) {
        ScreenViewModel viewModel = sylaVoFragment.getViewModel();
        if (viewModel != null) {
            return viewModel;
        }
        throw new IllegalStateException("ViewModel must not be null");
    }
}
