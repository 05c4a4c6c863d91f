/*
 * Gives access to the AuthViewModel that the auth component implementation builds.
 */
package auth;

public abstract interface AuthComponentHolder {

   public abstract AuthViewModel getComponent();

}
