package notifications2

import g40.b_2

class NotificationManager : NotificationSink, NotificationSender {

    override val subject = b_2.y0<List<Notification>>()

    override fun emitAll(notification: List<Notification>) {
        subject.onNext(notification)
    }

    /**
     * A single notification is sent as a one-element list.
     */
    override fun emit(notification: Notification) {
        emitAll(listOf(notification))
    }
}
