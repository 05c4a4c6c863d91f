package auth;

import api.TokenProvider;

/**
 * Token access plus a clear step on top of TokenProvider. AuthHeaders tolerates a null token.
 */
public interface AuthSession extends TokenProvider {

     public UserAuth getToken();
     public f30.o_2 getSession();
     public void setToken(UserAuth token);
     public void clear();

}
