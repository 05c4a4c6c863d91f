/*
 * Gives callers the fragment's RatingViewModel2 and fails fast when it has not been set yet.
 */
package app.rating;

public abstract class ViewModelExtensions {
    public static final RatingViewModel2 requireViewModel(RatingFragment ratingFragment) {
        return checkViewModel(ratingFragment);
    }

    private static final RatingViewModel2 checkViewModel(RatingFragment ratingFragment) {
        RatingViewModel2 ratingViewModel2 = ratingFragment.getViewModel();
        if (ratingViewModel2 != null) {
            return ratingViewModel2;
        }
        // Reached when getViewModel() returns null, which happens when this is called before the
        // fragment's view model is assigned.
        throw new IllegalStateException("ViewModel is not initialized");
    }
}
