/*
 * Dagger factory for a LogChannel. Each get() returns LogChannelModule.provideLogChannel(),
 * checked non-null. ChannelFactory and MessageSinkFactory both take a LogChannel as their input,
 * so this type is what they start from.
 */
package app.selvatec.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentFactory implements Factory<LogChannel> {
    private final LogChannelModule component;

    private ComponentFactory(LogChannelModule component) {
        this.component = component;
    }

    @Override
    public LogChannel get() {
        return provideComponent(component);
    }

    public static ComponentFactory create(LogChannelModule component) {
        return new ComponentFactory(component);
    }

    public static LogChannel provideComponent(LogChannelModule component) {
        return Preconditions.checkNotNullFromProvides(component.provideLogChannel());
    }
}
