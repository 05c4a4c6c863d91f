/*
 * Dagger factory that supplies a LogoutHandler, which the session module builds from a
 * LogoutListener drawn from the provider on each get. The static provideSession does the same with
 * a ready listener and throws if the module returns null.
 */
package app.bootstrap;

import listeners.LogoutHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SessionFactory implements Factory<LogoutHandler> {
    private final SessionModule component;
    /**
     * Holds the LogoutListener provider, whatever its name suggests.
     */
    private final Provider<LogoutListener> sessionProvider;

    private SessionFactory(SessionModule module, Provider<LogoutListener> sessionProvider) {
        this.component = module;
        this.sessionProvider = sessionProvider;
    }

    public static SessionFactory create(SessionModule module, Provider<LogoutListener> sessionProvider) {
        return new SessionFactory(module, sessionProvider);
    }

    public static LogoutHandler provideSession(SessionModule module, LogoutListener logoutListener) {
        return Preconditions.checkNotNullFromProvides(module.provideLogoutHandler(logoutListener));
    }

    @Override
    public LogoutHandler get() {
        return provideSession(component, sessionProvider.get());
    }
}
