/*
 * Static provider that turns a LogChannel into a ChannelProvider via
 * LogChannelModule.provideLogSink, throwing on a null result.
 */
package app.selvatec.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ChannelFactory implements Factory<ChannelProvider> {
    public static ChannelProvider createChannel(LogChannelModule component,
        LogChannel manager) {
        return Preconditions.checkNotNullFromProvides(component.provideLogSink(manager));
    }
}
