/*
 * Contract for a screen: state as a Kotlin flow, visibility, footer and title as Rx observables.
 * It also accepts list and item display, loading, error and scroll commands, plus pause and resume
 * calls.
 */
package prebooking;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import prebooking.RideState;

import kotlinx.coroutines.flow.Flow;

public interface ScreenContract {
    public Flow getStateFlow();

    public Observable getVisibleFlow();

    public Observable getFooterFlow();

    public Observable getTitleFlow();

    public void refresh();

    public void close();

    public void showItems(List items);

    public void showItem(app.display.TripPoint item);

    public void onPause();

    public void onResume();

    public void setLoading(boolean loading);

    public void showError(kotlin.time.Instant error);

    /**
     * Scrolls to a list position with an extra offset from it.
     */
    public void scrollTo(int position, int offset);
}
