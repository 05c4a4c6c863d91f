package prebooking

import app.contract.ScopedFactoryHolder
import io.reactivex.rxjava3.core.Observable

/**
 * Exposes the events of the dialog event queue.
 */
internal class DialogEventsFeature(
    dialogEventQueue: ScopedFactoryHolder
) : TitleFlowSource {
    /**
     * events() is called once at construction; every headerFlow read returns that same stream.
     */
    private val events = dialogEventQueue.events()
    override fun getHeaderFlow(): Observable<Any> = events
}
