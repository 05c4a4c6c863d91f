/*
 * Reads and writes the token, exposes an Observable of the optional current token, and offers
 * clear.
 */
package auth;

import api.TokenProvider;
import io.reactivex.rxjava3.core.Observable;
import java.util.Optional;

public interface AuthSession extends TokenProvider {

     public UserAuth getToken();
     public Observable<Optional<UserAuth>> getSession();
     public void setToken(UserAuth token);
     public void clear();

}
