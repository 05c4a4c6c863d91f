package auth;

/**
 * Single accessor for the session value. SessionProviderFactory produces instances of this type.
 */
public interface SessionHolder {

    f30.o_2 getSession();

}
