package auth;

import androidx.lifecycle.i1_2;
import io.reactivex.rxjava3.core.Observable;

public abstract class AuthViewModel extends i1_2 {


    /**
     * Both getters return values of the same type, so callers must not mix them up.
     */
    public abstract Observable getUserState();
    public abstract Observable getSessionState();

}
