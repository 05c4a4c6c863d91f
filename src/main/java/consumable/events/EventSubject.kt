/*
 * Forwards each accepted event straight to the current subscribers of a PublishSubject, with no
 * replay or queueing, so events sent before subscription are lost.
 */
package consumable.events

import app.contract.ContextFactoryHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class EventSubject : ContextFactoryHolder {

    private val subject: PublishSubject<Any> = PublishSubject.create()
    private val events = subject

    override fun accept(event: Any) {
        subject.onNext(event)
    }

    override fun openFlow(): Observable<Any> =
        events
}
