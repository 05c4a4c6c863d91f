/*
 * Abstract ViewModel contract: subclasses expose nine untyped kotlinx Flow getters and handle
 * three calls, clearState, onSelect with an int position, and onStart. Nothing is implemented
 * here.
 */
package app.ui.state;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.Flow;

public abstract class BaseViewModel extends ViewModel {
    public abstract Flow getActionFlow();
    public abstract Flow getCountFlow();
    public abstract Flow getErrorState();
    public abstract Flow getLoadingState();
    public abstract Flow getMessageFlow();
    public abstract Flow getProcessingState();
    public abstract Flow getStatusFlow();
    public abstract Flow getSuccessState();
    public abstract Flow getTitleFlow();
    public abstract void clearState();
    public abstract void onSelect(int position);
    public abstract void onStart();
}
