package app.editname;

import androidx.lifecycle.ViewModel;

import u50.g_2;
import u50.p0_2;

/**
 * As an androidx ViewModel, its onCleared() runs when the owning store is cleared.
 */
public abstract class ScreenViewModel extends ViewModel {
    public abstract g_2 getCurrentStep();

    public abstract g_2 getUiState();

    public abstract void onAction(String str);

    public abstract p0_2 getEvents();

    public abstract void onInputChanged(String str);

    public abstract void onRetry();
}
