/*
 * Returns a PhoneNumberFragment's PhoneVerifyViewModel and throws IllegalStateException when it
 * has not been set, so callers never see null.
 */
package feature.approval;

public abstract class ViewModelHelpers {

    public static final PhoneVerifyViewModel getViewModel(PhoneNumberFragment host) {
        return requireViewModel(host);
    }

    private static final PhoneVerifyViewModel requireViewModel(PhoneNumberFragment host) {
        PhoneVerifyViewModel viewModel = host.getViewModel();
        if (viewModel == null) {
            throw new IllegalStateException("ViewModel must not be null. Did you forget to set it?");
        } else {
            return viewModel;
        }
    }
}
