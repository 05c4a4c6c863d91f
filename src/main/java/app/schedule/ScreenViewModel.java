/*
 * Abstract Android ViewModel for the schedule screen: exposes state and loading flows, and accepts
 * reload and page selection commands.
 */
package app.schedule;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public abstract class ScreenViewModel extends ViewModel {
    public abstract void reload();

    public abstract StateFlow getState();

    public abstract Flow getLoadingState();

    public abstract void selectPage(int i);
}
