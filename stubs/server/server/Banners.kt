// Stand-in for what the app shows as banners on its home screen: the provider's announcements of a product (in
// GET bootstrap, shaped as ApiAnnouncementJsonAdapter reads them), the status page's unresolved incidents (a stand-in
// for the statuspage.io API the app's StatuspageClient calls, GET api/v2/incidents/unresolved.json, shaped as the
// StatusPageIncident*JsonAdapters read it) and the users' ride series with their processing results (GET
// /api/passenger/ride_series/{id}, shaped as the kotlinx-serialization class api.models.RideDetailsResponse, with the
// series' rides; POST ride_series/{base ride id}/additional_dates books a series on a ride).
package server

import java.net.URI
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.UUID

/** A message of the provider about a product; the app shows those whose product is the selected one. */
data class Announcement(
    val id: String,
    val title: String,
    val text: String,
    /** "info", "warning" or "danger". */
    val severity: String = "info",
    val startsAt: Instant = Instant.now().minus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS),
    val endsAt: Instant = Instant.now().plus(7, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS),
    val showOnEveryAppStart: Boolean = false,
    /** Relative URLs are resolved against the server's base URL. */
    val additionalInformationUrl: String? = null,
) {
    fun json(base: URI): Map<String, Any?> = mapOf(
        "id" to id,
        "title" to title,
        "text" to text,
        "starts_at" to startsAt.toString(),
        "ends_at" to endsAt.toString(),
        "severity" to severity,
        "created_at" to startsAt.toString(),
        "updated_at" to startsAt.toString(),
        "show_on_every_app_start" to showOnEveryAppStart,
        "additional_information_url" to additionalInformationUrl?.let { base.resolve(it).toString() },
    )
}

/** The component of the status page that the app's StatuspageClient watches (its componentId). */
const val APP_STATUS_COMPONENT = "YOUR_STATUSPAGE_PAGE_ID"

/** The status page: incidents with their updates; the unresolved ones are served. */
class StatusPage {
    class Update(val id: String, val body: String, val at: Instant, val components: List<String>)

    class Incident(
        val id: String,
        val name: String,
        /** "investigating", "identified", "monitoring", "resolved" or, for maintenance, "in_progress". */
        var status: String,
        /** Component id to its status: "operational", "degraded_performance", "partial_outage", "major_outage", "under_maintenance". */
        val components: MutableMap<String, String>,
        val updates: MutableList<Update> = mutableListOf(),
    )

    private val incidents = mutableListOf<Incident>()

    /** While true the status page answers 503, as when statuspage.io is down. */
    @Volatile
    var down = false

    /** Opens an incident on [component] with its first update, e.g. a maintenance or an outage. */
    @Synchronized
    fun open(id: String, name: String, body: String, componentStatus: String, component: String = APP_STATUS_COMPONENT): Incident =
        Incident(id, name, if (componentStatus == "under_maintenance") "in_progress" else "investigating", mutableMapOf(component to componentStatus))
            .also { it.updates += Update("$id-1", body, Instant.now().truncatedTo(ChronoUnit.SECONDS), listOf(component)) }
            .also { incidents += it }

    @Synchronized
    fun resolve(id: String) {
        incidents.single { it.id == id }.status = "resolved"
    }

    @Synchronized
    fun unresolvedJson(): Map<String, Any?> = if (down) throw ApiException(503, "unavailable", "The status page is down") else mapOf(
        "page" to mapOf("id" to "stellwerk", "name" to "Stellwerk"),
        "incidents" to incidents.filter { it.status != "resolved" }.map { incident ->
            mapOf(
                "id" to incident.id,
                "name" to incident.name,
                "status" to incident.status,
                "incident_updates" to incident.updates.map { update ->
                    mapOf(
                        "id" to update.id,
                        "status" to incident.status,
                        "body" to update.body,
                        "updated_at" to update.at.toString(),
                        "affected_components" to update.components.map { mapOf("code" to it, "new_status" to incident.components[it]) },
                    )
                },
                "components" to incident.components.map { (id, status) -> mapOf("id" to id, "name" to id, "status" to status) },
            )
        },
    )
}

/**
 * The users' ride series: a booked base ride and the dates booked on top of it; once processed, each date's result and,
 * where it was created, the date's ride (a ride of [rides], at the base ride's time of day).
 */
class RideSeries(private val rides: Rides) {
    class Result(val date: LocalDate, val processed: Boolean = true, val rideCreated: Boolean = true, val booked: Boolean = true) {
        var rideId: String? = null
    }

    class Series(val id: String, val userId: String, val baseRideId: String, val results: List<Result>, var processingFinishedAt: Instant?)

    val series = LinkedHashMap<String, Series>()

    /** A series of [user]'s on [base] (a new booked ride when none is given), processed when every result is. */
    @Synchronized
    fun add(user: User, id: String, results: List<Result>, base: Rides.Ride = rides.add(user, "driver_accepted", productId = Product().id)): Series {
        base.scheduled = true
        val time = base.pickupAt.atZone(ZoneOffset.UTC).toLocalTime()
        for (result in results.filter { it.processed && it.rideCreated }) {
            val ride = rides.add(user, if (result.booked) "driver_accepted" else "not_started", base.origin, base.destination,
                base.fareCents, base.currency, productId = base.productId, solutionFares = base.solutionFares)
            ride.bookedSolutionId = base.bookedSolutionId.takeIf { result.booked }
            ride.pickupAt = result.date.atTime(time).toInstant(ZoneOffset.UTC)
            ride.scheduled = true
            result.rideId = ride.id
            ride.seriesId = id
        }
        base.seriesId = id
        return Series(id, user.id, base.id, results, Instant.now().truncatedTo(ChronoUnit.SECONDS).takeIf { results.all { it.processed } })
            .also { series[id] = it }
    }

    /** The change entry of [user]'s series [id] (DefaultEntry), which changes once its processing has finished and with its rides (cancelled). */
    @Synchronized
    fun change(user: User, id: String): Map<String, Any?>? = series[id]?.takeIf { it.userId == user.id }?.let {
        val versions = (listOf(it.baseRideId) + it.results.mapNotNull { result -> result.rideId }).map { ride -> rides.byId(user, ride)?.version }
        mapOf("debug_id" to it.id, "randomized_value" to "${it.processingFinishedAt} $versions", "updated_at" to "${it.processingFinishedAt}")
    }

    /** [user] books a series on their ride [baseRideId] for the [fields]' additional_dates; each is booked at once. */
    fun create(user: User, baseRideId: String, fields: Fields): Map<String, Any?> {
        val base = rides.byId(user, baseRideId) ?: throw ApiException(404, "not_found", "No ride $baseRideId")
        val dates = fields.list("additional_dates").map { LocalDate.parse(it as String) }
        if (dates.isEmpty()) throw ApiException(422, "parameter_invalid", "additional_dates is empty")
        return json(user, add(user, UUID.randomUUID().toString(), dates.map { Result(it) }, base).id)
    }

    /** [user]'s series, newest first, each as [json] gives it. */
    @Synchronized
    fun list(user: User): List<Map<String, Any?>> = series.values.filter { it.userId == user.id }.reversed().map { json(user, it.id) }

    /** [user]'s series [id]; 404 when there is none, or it is another user's. */
    @Synchronized
    fun json(user: User, id: String): Map<String, Any?> {
        val found = series[id]?.takeIf { it.userId == user.id } ?: throw ApiException(404, "not_found", "No ride series $id")
        return mapOf(
            "id" to found.id,
            "base_ride_id" to found.baseRideId,
            "additional_dates" to found.results.map { it.date.toString() },
            "processing_finished_at" to found.processingFinishedAt?.toString(),
            "rides" to (listOf(found.baseRideId) + found.results.mapNotNull { it.rideId }).mapNotNull { rides.byId(user, it)?.json() },
"results" to found.results.map {
                mapOf(
                    "processed" to it.processed,
                    "ride_date" to it.date.toString(),
                    "ride_id" to it.rideId,
                    "ride_create_success" to if (it.processed) it.rideCreated else null,
                    "ride_create_error_code" to if (it.processed && !it.rideCreated) "no_vehicle_available" else null,
                    "booking_success" to if (it.processed) it.rideCreated && it.booked else null,
                    "booking_error_code" to if (it.processed && it.rideCreated && !it.booked) "booking_failed" else null,
                )
            },
        )
    }
}
