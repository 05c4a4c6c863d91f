/*
 * Fetches a fragment's view model and fails fast with IllegalStateException instead of returning
 * null.
 */
package app.addcard;

public abstract class ViewModelUtils {

    public static final BaseScreenViewModel getViewModel(AddCreditCardFragment $this) {
        return ensureViewModel($this);
    }

    private static final BaseScreenViewModel ensureViewModel(AddCreditCardFragment $this) {
        BaseScreenViewModel model = $this.getViewModel();
        // A null model throws here, so callers never receive null.
        if (model == null) {
            throw new IllegalStateException("ViewModel must not be null");
        }
        return model;
    }
}
