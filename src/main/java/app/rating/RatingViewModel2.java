package app.rating;

import app.ui.BaseViewModel;
import u50.g_2;
import u50.p0_2;

/**
 * This is the contract the rating screen uses, and RatingComponent supplies RatingViewModel as its
 * implementation.
 */
public abstract class RatingViewModel2 extends BaseViewModel {
    public static final int DEFAULT_FLAG = BaseViewModel.DEFAULT_FLAG;
    public abstract g_2 getLaterFlow();

    public abstract g_2 getRatingFlow();

    public abstract p0_2 getRatingState();

    public abstract void onFeedbackSubmitted(String str);

    public abstract void onLaterClicked();

    public abstract void onRatingDismissed();

    public abstract void onRatingSelected(String str, int i);
}
