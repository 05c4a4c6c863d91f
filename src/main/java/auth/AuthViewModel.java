package auth;

import androidx.lifecycle.ViewModel;

public abstract class AuthViewModel extends ViewModel {


    /**
     * Both getters return values of the same type, so callers must not mix them up.
     */
    public abstract f30.o_2 getUserState();
    public abstract f30.o_2 getSessionState();

}
