/*
 * Abstract androidx ViewModel that fixes the screen contract: Flows for the current step and the
 * UI state, a StateFlow of events, and separate entry points for actions, text changes and retry.
 */
package app.editname;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public abstract class ScreenViewModel extends ViewModel {
    public abstract Flow getCurrentStep();

    public abstract Flow getUiState();

    public abstract void onAction(String str);

    public abstract StateFlow getEvents();

    public abstract void onInputChanged(String str);

    public abstract void onRetry();
}
