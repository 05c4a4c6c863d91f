package consumable.events

import app.contract.ContextFactoryHolder
import f30.o_2
import g40.b_2

class EventSubject : ContextFactoryHolder {

    private val subject: b_2<Any> = b_2.y0()
    private val events = subject

    /**
     * Each event is forwarded at once; this class keeps no queue and tracks no consumption.
     */
    override fun accept(event: Any) {
        subject.onNext(event)
    }

    override fun openFlow(): o_2<Any> =
        events
}
