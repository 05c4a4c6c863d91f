/*
 * Reads a promo fragment's view model and fails fast when it has not been set. Callers therefore
 * get either a non-null repository or an exception, never null.
 */
package lanrodex;

import app.promos.BootstrapRepository;

public abstract class ViewModelAccess {
    public static final BootstrapRepository getViewModel(PersonalDiscountPromoFragment personalDiscountPromoFragment) {
        return checkViewModel(personalDiscountPromoFragment);
    }

    /**
     * Returns a non-null value unchanged. A null value raises IllegalStateException, which callers
     * do not catch here.
     */
    private static final BootstrapRepository checkViewModel(PersonalDiscountPromoFragment personalDiscountPromoFragment) {
        BootstrapRepository bootstrapRepository = personalDiscountPromoFragment.getViewModel();
        if (bootstrapRepository != null) {
            return bootstrapRepository;
        }
        throw new IllegalStateException("ViewModel is not initialized");
    }
}
