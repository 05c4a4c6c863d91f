/*
 * Base ViewModel for the session; subclasses must supply resetState.
 */
package app.auth.di;

import androidx.lifecycle.ViewModel;

public abstract class SessionViewModel extends ViewModel {

    public abstract void resetState();
}
