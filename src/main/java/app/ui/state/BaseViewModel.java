package app.ui.state;

import androidx.lifecycle.ViewModel;

import u50.g_2;

/**
 * Base type handed out by ScreenViewModelProvider. Every flow getter and command is abstract, so
 * subclasses must supply all of them.
 */
public abstract class BaseViewModel extends ViewModel {
    public abstract g_2 getActionFlow();
    public abstract g_2 getCountFlow();
    public abstract g_2 getErrorState();
    public abstract g_2 getLoadingState();
    public abstract g_2 getMessageFlow();
    public abstract g_2 getProcessingState();
    public abstract g_2 getStatusFlow();
    public abstract g_2 getSuccessState();
    public abstract g_2 getTitleFlow();
    public abstract void clearState();
    public abstract void onSelect(int position);
    public abstract void onStart();
}
