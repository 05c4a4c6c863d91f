/*
 * Exposes consent as a flow of states: disabled, or enabled and either opted in with a set of
 * inbox marketing messages or opted out.
 */
package marketing

import kotlinx.coroutines.flow.Flow

interface ChannelStateSource {

  operator fun invoke(): Flow<ConsentState>

  sealed class ConsentState {
    data object Disabled : ConsentState()
    sealed class Enabled : ConsentState() {
      data class OptedIn(val messages: Set<InboxMarketingMessage>) : Enabled()
      data object OptedOut : Enabled()
    }
  }
}
