/*
 * Supplies a Kotlin Flow of String values as its channel.
 */
package app.selvatec.support;

import kotlinx.coroutines.flow.Flow;

public interface ChannelProvider {
    Flow<String> getChannel();
}
