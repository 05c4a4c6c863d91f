/*
 * Emits Unit on flow each time signal() is called. PublishSubject keeps no past value, so only
 * current subscribers receive each signal.
 */
package app.tos

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class TosSubject : TosNotAcceptedProvider, TosNotAcceptedSignaler {

    private val subject = PublishSubject.create<Unit>()
    override val flow: Observable<Unit> = subject

    override fun signal() {
        subject.onNext(Unit)
    }
}
