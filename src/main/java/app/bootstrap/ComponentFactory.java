/*
 * Dagger factory that supplies a LogoutListener by delegating to the session module on each get,
 * and rejects a null result.
 */
package app.bootstrap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentFactory implements Factory<LogoutListener> {
    private final SessionModule component;

    private ComponentFactory(SessionModule module) {
        this.component = module;
    }

    public static ComponentFactory create(SessionModule module) {
        return new ComponentFactory(module);
    }

    public static LogoutListener provideComponent(SessionModule module) {
        // checkNotNullFromProvides throws if the module method returns null.
        return Preconditions.checkNotNullFromProvides(module.provideLogoutListener());
    }

    @Override
    public LogoutListener get() {
        return provideComponent(component);
    }
}
