/*
 * Pushes notification lists through one PublishSubject that serves as both sink and sender, so
 * subscribers get only what is emitted after they subscribe.
 */
package notifications2

import io.reactivex.rxjava3.subjects.PublishSubject

class NotificationManager : NotificationSink, NotificationSender {

    override val subject = PublishSubject.create<List<Notification>>()

    override fun emitAll(notification: List<Notification>) {
        subject.onNext(notification)
    }

    /**
     * A single notification goes out as a one-element list, so subscribers only ever receive
     * lists.
     */
    override fun emit(notification: Notification) {
        emitAll(listOf(notification))
    }
}
