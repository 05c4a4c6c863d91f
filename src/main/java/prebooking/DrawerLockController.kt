/*
 * Locks or unlocks the drawer from the knot's permission state, and reports whether any marketing
 * message is unread. The lock stream maps each state to a boolean, drops repeats and applies the
 * lock as a side effect, so the drawer only changes while something subscribes to getLockStates.
 * The message stream adapts the consent state flow into an observable of booleans.
 */
package prebooking

import app.lock.LockController as DrawerRepository
import de.halfbit.knot3.CompositeKnot
import io.reactivex.rxjava3.core.Observable
import marketing.ChannelStateSource as MarketingMessagesAction
import app.booking.model.PermissionState
import app.booking.model.ProductProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx3.asObservable

/**
 * Unlocks the drawer while the booking state of an active ride is a [ProductProvider],
 * otherwise locks the drawer.
 * Delegates all opening calls to the underlying [DrawerRepository].
 */
internal class DrawerLockController(
    knot: CompositeKnot<PermissionState>,
    private val drawerRepository: DrawerRepository,
    streamMarketingMessagesAction: MarketingMessagesAction
) : DrawerLock {
    private val messages = MarketingMessagesFlow(streamMarketingMessagesAction()).asObservable()

    /**
     * Only an active ride whose booking state is a ProductProvider yields true.
     * distinctUntilChanged keeps the repository from being called again when the result is
     * unchanged.
     */
    private val lockStates = knot.state
        .map { it.isLockingMessage() }
        .distinctUntilChanged()
        .doOnNext(::applyDrawerLock)

    override fun getMessages(): Observable<Boolean> = messages
    override fun getLockStates(): Observable<Boolean> = lockStates

    override fun openDrawer() = drawerRepository.open()

    private fun applyDrawerLock(shouldUnlock: Boolean) {
        when {
            shouldUnlock -> drawerRepository.unlock()
            else -> drawerRepository.lock()
        }
    }

    private fun PermissionState.isLockingMessage() = (this as? PermissionState.ActiveRideState)?.bookingState is ProductProvider

    class MarketingMessagesFlow(private val upstream: Flow<MarketingMessagesAction.ConsentState>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) =
            upstream.collect(MarketingMessagesCollector(collector))

        private class MarketingMessagesCollector(private val downstream: FlowCollector<Boolean>) :
            FlowCollector<MarketingMessagesAction.ConsentState> {
            // Only an opted-in enabled consent state has messages; any other state, or no unread
            // message, emits false.
            override suspend fun emit(value: MarketingMessagesAction.ConsentState) =
                downstream.emit(value.toMessages()?.any { it.isUnread } == true)

            private fun MarketingMessagesAction.ConsentState.toMessages() =
                (this as? MarketingMessagesAction.ConsentState.Enabled.OptedIn)?.messages
        }
    }
}
