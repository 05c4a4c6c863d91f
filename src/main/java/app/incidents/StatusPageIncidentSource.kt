/*
 * Turns the incidents reported by the status page service into notifications for one component.
 * When the Completable from fetchNotifications runs, extractIncidents unpacks the response. Each
 * incident is then reduced to its newest update that names componentId, and the result replaces
 * notifications. A failed request is logged and swallowed, so the caller never sees an error and
 * the old list stays. An unsuccessful HTTP response instead becomes an empty list, which clears
 * notifications.
 */
package app.incidents

import com.dormeria.lib.incidents.data.StatusPageIncident
import com.dormeria.lib.incidents.data.StatusPageIncidentPage
import com.dormeria.lib.incidents.data.StatusPageIncidentUpdate
import io.reactivex.rxjava3.core.Completable
import logging.LogLevel
import logging.Logger
import notifications2.Notification
import retrofit2.Response
import statuspage.StatusPageService
import statuspage.toNotificationType
import app.text.TextRef.CREATOR.toTextRef

class StatusPageIncidentSource(
    private val componentId: String,
    private val service: StatusPageService
) : NotificationSource {

    // The notifications of the last successful check.
    @Volatile
    override var notifications: List<Notification> = emptyList()
        private set

    override fun fetchNotifications(): Completable =
        service.getIncidentPage()
            .map(::extractIncidents)
            .flatMapCompletable(::buildNotifications)
            .doOnError(::logFetchError)
            .onErrorComplete()

    /**
     * Returns the page's incidents only for a 2xx response with a body; any other response, such
     * as a 503 with an error body, is logged at ERROR level and becomes an empty list rather than
     * an error.
     */
    private fun extractIncidents(response: Response<StatusPageIncidentPage>): List<StatusPageIncident> {
        val page = response.body()
        if (response.isSuccessful && page != null) {
            return page.incidents
        }
        if (Logger.isEnabled(LogLevel.ERROR)) {
            val code = response.code()
            val body = response.errorBody()?.string()
            Logger.error(
                this,
                "Can't get incidentPage from StatusPage IO correctly. There is an error " +
                    "somewhere. Or maybe StatusPage.io down?! Notifications won't be " +
                    "received until it's fixed. ($code): $body",
                null
            )
        }
        return emptyList()
    }

    /**
     * Incidents with no update that lists componentId are dropped; the list is built eagerly here,
     * but notifications is only assigned when the returned Completable runs.
     */
    private fun buildNotifications(incidents: List<StatusPageIncident>): Completable =
        when {
            incidents.isEmpty() -> Completable.fromAction { notifications = emptyList() }
            else -> incidents
                .mapNotNull { findAffectingUpdate(it)?.let { update -> buildNotification(update, it) } }
                .let { found -> Completable.fromAction { notifications = found } }
        }

    /**
     * Sorts newest first, so when two updates both list the component, the one with the later
     * updatedAt is returned; gives null when no update lists it.
     */
    private fun findAffectingUpdate(incident: StatusPageIncident): StatusPageIncidentUpdate? =
        incident.incidentUpdates
            .sortedWith(UpdateTimeComparator)
            .firstOrNull { update -> update.components.any { it.id == componentId } }

    // Compares the updatedAt properties of two incident updates to get the latest first.
    private object UpdateTimeComparator : Comparator<StatusPageIncidentUpdate> {

        override fun compare(a: StatusPageIncidentUpdate, b: StatusPageIncidentUpdate): Int =
            compareValues(b.updatedAt, a.updatedAt)
    }

    private fun logFetchError(e: Throwable) {
        if (Logger.isEnabled(LogLevel.WARN)) {
            Logger.warn(this, "Status Page IO check failed: ${e.message}", null)
        }
    }

    /**
     * The id and message come from the update, while the title and the status-based type come from
     * the incident and its own entry for componentId.
     */
    private fun buildNotification(update: StatusPageIncidentUpdate, incident: StatusPageIncident): Notification =
        update.run {
            Notification(
                id = id,
                type = incident.components.first { it.id == componentId }.status.toNotificationType(),
                title = incident.name.toTextRef(),
                message = body.toTextRef(),
                false,
                null
            )
        }
}
