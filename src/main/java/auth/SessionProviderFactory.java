/*
 * Exposes a LogoutCauseRelay as a SessionHolder through asLogoutCauseSource, and rejects a null
 * result.
 */
package auth;

public abstract class SessionProviderFactory implements dagger.internal.Factory {

    public static SessionHolder provideSessionProvider(LogoutModule m, LogoutCauseRelay relay) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(m.asLogoutCauseSource(relay));
    }
}
