package app.relay

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Passes each accepted value on to the current observers; nothing is replayed.
 */
class EventRelay<T : Any> private constructor() : Consumer<T> {

    private val subject = PublishSubject.create<T>().toSerialized()

    override fun accept(value: T) = subject.onNext(value)

    fun observe(): Observable<T> = subject.hide()

    companion object {
        fun <T : Any> create() = EventRelay<T>()
    }
}
