package app.feed;

import androidx.lifecycle.ViewModel;

import u50.g_2;
import u50.p0_2;

/**
 * Vehicle details contract; FeedComponent's provider returns a VehicleDetailsViewModel for it.
 */
public abstract class FeedViewModel extends ViewModel {
    public abstract p0_2 getContent();

    public abstract g_2 getLoadingState();

    public abstract void refresh();

    public abstract void setRefreshing(boolean enabled);
}
