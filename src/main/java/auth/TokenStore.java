/*
 * Minimal read and write access to the stored UserAuth token.
 */
package auth;

public interface TokenStore{

    public UserAuth getToken();

    public void setToken(UserAuth token);

}
