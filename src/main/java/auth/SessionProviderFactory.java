package auth;

public abstract class SessionProviderFactory implements s10.e_2 {

    /**
     * Only a static method here. It turns a relay into a SessionHolder through the logout module.
     */
    public static SessionHolder provideSessionProvider(LogoutModule m, LogoutCauseRelay relay) {
        return s10.h_2.e(m.asLogoutCauseSource(relay));
    }
}
