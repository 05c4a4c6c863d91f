/*
 * Base ViewModel that exposes untyped Observables of user state and session state.
 */
package auth;

import androidx.lifecycle.ViewModel;
import io.reactivex.rxjava3.core.Observable;

public abstract class AuthViewModel extends ViewModel {


    public abstract Observable getUserState();
    public abstract Observable getSessionState();

}
