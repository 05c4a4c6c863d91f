/*
 * Turns the consent manager's status stream into consent states for the inbox channel. While the
 * user has opted in, it relays each set of inbox marketing messages as an opted-in state. Repeated
 * statuses are dropped, and a new status cancels whatever the previous one was emitting.
 */
package marketing

import app.core.di.ConsentManager
import services.InboxMarketingMessagesStreamAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class InboxMarketingMessagesFlow(
	inboxMarketingMessagesStreamAction: InboxMarketingMessagesStreamAction,
	marketingManager: ConsentManager
) : ChannelStateSource {

	/**
	 * transformLatest cancels the running message subscription when the status changes, so
	 * messages stop arriving as soon as the user or SDK turns marketing off.
	 */
	private val messagesFlow: Flow<ChannelStateSource.ConsentState> = marketingManager.getStatus().distinctUntilChanged().transformLatest {
		status ->

		when (status) {
			ConsentManager.Status.SDK_DISABLED -> emitAll(flowOf(ChannelStateSource.ConsentState.Disabled))
			ConsentManager.Status.USER_DISABLED -> emitAll(flowOf(ChannelStateSource.ConsentState.Enabled.OptedOut))
			// The stream action is called anew each time the status becomes USER_ENABLED, and each
			// set it emits is wrapped in OptedIn.
			ConsentManager.Status.USER_ENABLED -> emitAll(MarketingMessagesFlow(inboxMarketingMessagesStreamAction()))
		}
	}

	override fun invoke(): Flow<ChannelStateSource.ConsentState> {
		return messagesFlow
	}

	private class MarketingMessagesFlow(private val source: Flow<Set<InboxMarketingMessage>>) : Flow<ChannelStateSource.ConsentState> {
		override suspend fun collect(collector: FlowCollector<ChannelStateSource.ConsentState>) {
			source.collect(MarketingMessagesCollector(collector))
		}

		private class MarketingMessagesCollector(private val downstream: FlowCollector<ChannelStateSource.ConsentState>) : FlowCollector<Set<InboxMarketingMessage>> {
			override suspend fun emit(value: Set<InboxMarketingMessage>) {
				downstream.emit(ChannelStateSource.ConsentState.Enabled.OptedIn(value))
			}
		}
	}
}
