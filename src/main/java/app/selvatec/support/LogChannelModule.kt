/*
 * Provides a LogChannel and exposes it through the ChannelProvider and MessageSink interfaces it
 * implements.
 */
package app.selvatec.support

import dagger.Module
import dagger.Provides

@Module
class LogChannelModule {

    @Provides
    fun provideLogChannel(): LogChannel = LogChannel()

    @Provides
    fun provideLogSink(impl: LogChannel): ChannelProvider = impl

    @Provides
    fun provideLogRecorder(impl: LogChannel): MessageSink = impl

}
