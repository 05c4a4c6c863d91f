/*
 * Abstract Android ViewModel for the feed: exposes content and loading flows, and accepts refresh
 * and a refreshing on/off switch.
 */
package app.feed;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public abstract class FeedViewModel extends ViewModel {
    public abstract StateFlow getContent();

    public abstract Flow getLoadingState();

    public abstract void refresh();

    public abstract void setRefreshing(boolean enabled);
}
