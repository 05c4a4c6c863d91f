package app.tos

import io.reactivex.rxjava3.core.Observable
import subjects.Subject

class TosSubject : TosNotAcceptedProvider, TosNotAcceptedSignaler {

    private val subject = Subject.create<Unit>()
    override val flow: Observable<Unit> = subject

    /**
     * Each call pushes one Unit into the subject that backs flow.
     */
    override fun signal() {
        subject.onNext(Unit)
    }
}
