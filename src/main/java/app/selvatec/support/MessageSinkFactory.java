/*
 * Dagger factory for a MessageSink. Each get() resolves a LogChannel from its provider, the type
 * ComponentFactory produces, and passes it to LogChannelModule.provideLogRecorder. ChannelFactory
 * takes the same LogChannel into provideLogSink to build a ChannelProvider, so one channel can
 * feed both a string sink and a string flow. A null result makes checkNotNullFromProvides throw.
 */
package app.selvatec.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * A {@link Factory} implementation which provides instances of type {@link MessageSink}.
 */
public final class MessageSinkFactory implements Factory<MessageSink> {
    private final LogChannelModule component;

    private final Provider<LogChannel> routeProvider;

    private MessageSinkFactory(LogChannelModule component,
        Provider<LogChannel> routeProvider) {
        this.component = component;
        this.routeProvider = routeProvider;
    }

    @Override
    public MessageSink get() {
        return provideSink(component, routeProvider.get());
    }

    public static MessageSinkFactory create(LogChannelModule component,
        Provider<LogChannel> routeProvider) {
        return new MessageSinkFactory(component, routeProvider);
    }

    public static MessageSink provideSink(LogChannelModule component,
        LogChannel channel) {
        return Preconditions.checkNotNullFromProvides(component.provideLogRecorder(channel));
    }
}
