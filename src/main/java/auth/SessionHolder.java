package auth;

import io.reactivex.rxjava3.core.Observable;

/**
 * Single accessor for the session value. SessionProviderFactory produces instances of this type.
 */
public interface SessionHolder {

    Observable getSession();

}
