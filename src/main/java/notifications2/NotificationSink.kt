package notifications2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject

/**
 * Where notifications sent through [NotificationSender] come out, as lists.
 */
interface NotificationSink {
    val subject: Subject<List<Notification>>

    fun notifications(): Observable<List<Notification>> = subject
}
