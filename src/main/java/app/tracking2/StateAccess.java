/*
 * Returns the StateViewModel of a PersonalDiscountFragment, and throws an IllegalStateException
 * with a fixed message when the fragment's getViewModel gives null.
 */
package app.tracking2;

public abstract class StateAccess {

    public static final StateViewModel get(PersonalDiscountFragment personalDiscountFragment) {
        return requireViewModel(personalDiscountFragment);
    }

    private static final StateViewModel requireViewModel(PersonalDiscountFragment personalDiscountFragment) {
        StateViewModel viewModel = personalDiscountFragment.getViewModel();
        if (viewModel != null) {
            return viewModel;
        }
        throw new IllegalStateException("ViewModel must not be null");
    }
}
