package app.incidents

import incidents.IncidentProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import notifications2.Notification

/**
 * Checks for incidents; fetchNotifications updates notifications, which incidentNotifications
 * fetches and then reads.
 */
interface NotificationSource : IncidentProvider {
    val notifications: List<Notification>

    fun fetchNotifications(): Completable

    override fun incidentNotifications(): Maybe<List<Notification>> =
        fetchNotifications().andThen(Maybe.fromCallable { notifications })
}
