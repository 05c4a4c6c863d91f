/*
 * Contract for the rating view model. It exposes two one-off event flows and the current rating
 * state, and receives the user's rating, feedback, later and dismiss actions.
 */
package app.rating;

import app.ui.BaseViewModel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public abstract class RatingViewModel2 extends BaseViewModel {
    public static final int DEFAULT_FLAG = BaseViewModel.DEFAULT_FLAG;
    public abstract Flow getLaterFlow();

    public abstract Flow getRatingFlow();

    public abstract StateFlow getRatingState();

    public abstract void onFeedbackSubmitted(String str);

    public abstract void onLaterClicked();

    public abstract void onRatingDismissed();

    public abstract void onRatingSelected(String str, int i);
}
