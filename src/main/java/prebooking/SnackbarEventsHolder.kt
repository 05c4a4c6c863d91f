/*
 * Calls observe() once at construction and returns that same Observable from every events() call.
 */
package prebooking

import app.contract.ScopedFactoryHolder
import io.reactivex.rxjava3.core.Observable

class SnackbarEventsHolder(
    snackbarEventQueue: ScopedFactoryHolder
) : SnackbarEvents {

    private val snackbarEvents: Observable<Any> = snackbarEventQueue.observe()
    override fun events() = snackbarEvents
}
