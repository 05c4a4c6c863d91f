// Stand-in for the app's backend ("Stellwerk" passenger API): the users' rides, in memory. A ride's JSON form is the
// one the app's Ktor side decodes (kotlinx-serialization class api.models.Ride, "com.dormeria.passenger.api.models.ApiRide",
// with api.models.Location, ItemState, Amount, BookedSolution). Served by GET rides?status=..&page=.. (the rides of a
// status or a status group, newest first, PAGE_SIZE a page, meta {page, last_page}) and GET rides/current (the user's
// ride in progress, 404 when there is none).
package server

import java.util.UUID

class Rides {
    /** A point of a ride: its coordinates and the name the app shows. */
    /** [address]: the address fields the app sent with the place (street_name, city ...), handed back as they came. */
    class Place(val lat: Double, val lng: Double, val name: String, val address: Map<String, String?> = emptyMap()) {
        fun json(): Map<String, Any?> = address + mapOf("lat" to lat, "lng" to lng, "location_name" to name)
    }

    /**
     * One ride of [userId]. [status] is one of the app's RideStatus names (not_started, searching, ready,
     * passenger_accepted, driver_accepted, picked_up, dropped_off, cancelled); [paymentFailed] marks a ride whose
     * fare of [fareCents] couldn't be charged; [solutionIds] are the solutions offered while it is being booked.
     */
    class Ride(
        val id: String,
        val userId: String,
        var status: String,
        val origin: Place,
        val destination: Place,
        val productId: String,
        var fareCents: Int,
        val currency: String,
        var paymentFailed: Boolean,
        val solutionIds: List<String>,
        /** The offers of a ride being booked, solution id to fare; [bookedSolutionId] the one booked. */
        val solutionFares: Map<String, Int> = emptyMap(),
    ) {
        var version = 1
        /** Offered by a provider that takes no payments: its offers carry no fare. */
        var free = false
        var bookedSolutionId: String? = null
        var paymentMethod: Map<String, Any?>? = null
        /** Why a cancelled ride ended (the app's CancelReason name, e.g. no_vehicle_available). */
        var cancellationReason: String? = null
        /** A public transport trip between the ride's places, offered when no vehicle was found. */
        var publicTransportUrl: String? = null
        /** The vehicle on the ride. */
        var vehicle: Vehicle? = null
        /** The tipping of its product, if it takes tips, and the tip paid (amount, currency, payment_method_id). */
        var tipping: Tipping? = null
        var tip: Map<String, Any?>? = null
        /** A passenger rides on a public transport ticket, which the app reminds them of while the ride is on. */
        var ticketRequired = false
        /** The driver assigned to the ride, and how often the passenger asked to be called by them. */
        var driver: Driver? = null
        var callRequests = 0
        /** The stations the vehicle picks up at and drops off at; the passenger walks there from the origin and on. */
        var pickupStation: Station? = null
        var dropoffStation: Station? = null
        /** Booked for a time the passenger chose ahead (pre-booked); until its vehicle is at the pickup it carries a note (details), so the app shows it as a future trip, which may be cancelled. */
        var prebooked = false
        private fun details() = "Pre-booked: pickup at $pickupAt".takeIf { prebooked && status == "driver_accepted" && vehicle?.atPickup != true }
        /** Booked for a planned day (a ride series'), which the app shows as an upcoming booking too. */
        var scheduled = false
        /** The ride series it belongs to. */
        var seriesId: String? = null
        /** What cancelling the ride costs now (it then needs a cancellation voucher); null: free. */
        var cancellationFeeCents: Int? = null
        /** The cancellation statement (reason) the passenger picked, and the fee charged for cancelling. */
        var cancellationStatementId: String? = null
        var cancellationFeeCharged: Int? = null
        /** The passenger's rating (ApiRating: ratings, comment), once given. */
        var rating: Map<String, Any?>? = null
        /** The passengers (ApiRide's passengers: type, options, names); the fare is shared among them. */
        var passengers: List<Map<*, *>> = listOf(mapOf("type" to "adult"))
        /** The ride's page on the web, its public transport ticket (ApiRide's ticket_info: url, host, ticket_issuer, tickets), the departure asked for. */
        var detailsUrl: String? = null
        var ticketInfo: Map<String, Any?>? = null
        var departAt: java.time.Instant? = null

        fun json(): Map<String, Any?> {
            val fare = mapOf("amount" to fareCents, "currency" to currency)
            val charged = status == "dropped_off" && !paymentFailed
            return mapOf(
                "id" to id,
                "version" to version,
                "product_id" to productId,
                "status" to status,
                "origin" to origin.json() + listOfNotNull(departAt?.let { "time" to it.toString() }),
                "destination" to destination.json(),
                // A pickup at a station or a pre-booked one names its planned time (to the app an accepted ride
                // whose planned pickup is still ahead is an upcoming booking, not the current ride).
                "pickup" to (pickupStation?.let { at(it) } ?: origin.json()) + timesAt(pickupAt) +
                    listOfNotNull(("time" to pickupAt.toString()).takeIf { pickupStation != null || scheduled || prebooked }),
                "dropoff" to (dropoffStation?.let { at(it) } ?: destination.json()) + timesAt(pickupAt.plusSeconds(900)),
                "passengers" to passengers,
                "price" to mapOf("estimated_amount" to fare, "paid_amount" to fare.takeIf { charged }).filterValues { it != null },
                // The final price is known once the ride is over (a cancelled one costs its fee, if any).
                "item_state" to mapOf("estimated_price" to fare, "final_price" to when (status) {
                        "dropped_off" -> fare
                        "cancelled" -> mapOf("amount" to (cancellationFeeCharged ?: 0), "currency" to currency)
                        else -> null
                    },
                    "components" to fareComponents()).filterValues { it != null },
                // A ride cancelled for a reason (no vehicle, the passenger) offers nothing any more.
                "offered_solutions" to if (cancellationReason != null) emptyList() else
                    solutionIds.map { mapOf("id" to it) } + solutionFares.map { (id, cents) -> solutionJson(id, cents) },
                "booked_solution" to bookedSolutionId?.let { solutionJson(it, solutionFares.getValue(it)) },
                "payment_method" to paymentMethod?.let { mapOf("payment_method_type" to it["payment_method_type"], "id" to it["id"], "summary" to it["summary"]) },
                "settled" to charged,
                "cancellable" to (status in ACTIVE),
                "has_details" to (details() != null),
                "details" to details(),
                // A cancelled ride says so (a series' detail shows a ride's title in place of its booking result).
                "title" to "Ride cancelled".takeIf { status == "cancelled" },
                "requires_cancellation_voucher" to (status in ACTIVE && cancellationFeeCents != null),
                "rateable" to (status == "dropped_off"),
                "rating" to rating,
                "cancellation_reason" to cancellationReason,
                "public_transport_url" to publicTransportUrl,
                "vehicle" to vehicle?.json(),
                "series_id" to seriesId,
                "details_url" to detailsUrl,
                "ticket_info" to ticketInfo,
                "tippable" to (status == "dropped_off" && tipping != null && tip == null),
                "show_public_transport_ticket_required_reminder" to (ticketRequired && status in ACTIVE),
                "driver" to driver?.let { mapOf("first_name" to it.firstName, "last_name" to it.lastName) },
                "can_request_call" to (driver != null && status in CALLABLE),
            )
        }

        /** The fare breakdown, a line a passenger type: its count and each one's share of the fare. */
        private fun fareComponents() = passengers.groupBy { it["type"] as String }.entries.mapIndexed { i, (type, list) ->
            mapOf("name" to type.replaceFirstChar(Char::uppercase), "quantity" to list.size, "sort_key" to i,
                "amount" to mapOf("amount" to fareCents * fareShares(list.take(1)) / fareShares(passengers), "currency" to currency))
        }

        /** Where the ride's vehicle is: on its way to the pickup, at the pickup once it picked up, at the drop-off. */
        fun vehicleAt(): Place? = when (status) {
            "driver_accepted" -> Place(origin.lat + 0.005, origin.lng, "")
            "picked_up" -> origin
            "dropped_off" -> destination
            else -> null
        }

        /** A ride with a vehicle on it shows when it picks up and drops off (the planned time stays unset); cancelled, it keeps them. */
        private fun timesAt(time: java.time.Instant): Map<String, Any?> =
            if (status in BOOKED || status == "cancelled") mapOf("display_times" to listOf(time.toString())) else emptyMap()

        /** When the offers' vehicle picks the passenger up; the shared one takes 5 minutes longer. A series' date. */
        var pickupAt = java.time.Instant.now().plusSeconds(600)

        /** A station as a point of the ride. */
        private fun at(station: Station) = Place(station.lat, station.lng, station.name).json() + mapOf("station_id" to station.id, "station" to station.json())

        // A bookable offer (requirements) whose leg is an on-demand (DRT) ride with pickup and dropoff times; From
        // and to stations, with a walk to the pickup station and from the drop-off one (1.25 m a second).
        private fun solutionJson(id: String, cents: Int): Map<String, Any?> {
            val seconds = 900L + if (id.endsWith("shared")) 300 else 0
            fun walk(a: Map<String, Any?>, b: Map<String, Any?>) =
                (Math.hypot((a["lat"] as Double - b["lat"] as Double) * 111_000, (a["lng"] as Double - b["lng"] as Double) * 68_000) / 1.25).toLong()
            fun leg(mode: String, from: Map<String, Any?>, start: java.time.Instant, to: Map<String, Any?>, seconds: Long) =
                mapOf("from" to from + timed(start), "to" to to + timed(start.plusSeconds(seconds)), "transport_mode" to mode, "duration_seconds" to seconds)
            val pickup = pickupStation?.let { at(it) } ?: origin.json()
            val dropoff = dropoffStation?.let { at(it) } ?: destination.json()
            val dropAt = pickupAt.plusSeconds(seconds)
            return mapOf(
                "id" to id, "fare" to mapOf("price" to mapOf("amount" to cents, "currency" to currency)).takeUnless { free }, "requirements" to true,
                "legs" to listOfNotNull(
                    pickupStation?.let { leg("walk", origin.json(), pickupAt.minusSeconds(walk(origin.json(), pickup)), pickup, walk(origin.json(), pickup)) },
                    leg("drt", pickup, pickupAt, dropoff, seconds),
                    dropoffStation?.let { leg("walk", dropoff, dropAt, destination.json(), walk(dropoff, destination.json())) },
                ),
            )
        }

        private fun timed(time: java.time.Instant) = mapOf("time" to time.toString(), "display_times" to listOf(time.toString()))
    }

    /** A ride's vehicle; one that drives itself takes door requests, worked while it waits at the pickup. */
    class Vehicle(val licensePlate: String, val autonomous: Boolean, val model: String? = null, val fuelType: String? = null, val operator: String? = null) {
        var atPickup = false
        var doorState = "locked"

        fun json(): Map<String, Any?> = mapOf("license_plate" to licensePlate, "autonomous" to autonomous,
            "supports_open_door_requests" to autonomous, "door_control_available" to (autonomous && atPickup),
            "model" to model, "fuel_type" to fuelType, "operator_information" to operator)
    }

    /** The driver of a ride, as the passenger sees them. */
    class Driver(val firstName: String, val lastName: String?)

    private val rides = ArrayList<Ride>()

    /** Books a ride for [user] as the booking jobs' routes would; a test sets up rides with it. */
    @Synchronized
    fun add(
        user: User,
        status: String,
        from: Place = Place(52.5163, 13.3777, "Brandenburger Tor"),
        to: Place = Place(52.5251, 13.3694, "Hauptbahnhof"),
        fareCents: Int = 500,
        currency: String = "EUR",
        paymentFailed: Boolean = false,
        solutionIds: List<String> = emptyList(),
        productId: String = Product().id,
        solutionFares: Map<String, Int> = emptyMap(),
    ): Ride {
        require(status in STATUSES) { "unknown ride status $status" }
        val ride = Ride(UUID.randomUUID().toString(), user.id, status, from, to, productId, fareCents, currency, paymentFailed, solutionIds, solutionFares)
        rides.add(ride)
        return ride
    }

    /** The stations the rides stop at. */
    @Synchronized
    fun stations(): List<Station> = rides.flatMap { listOfNotNull(it.pickupStation, it.dropoffStation) }

    /** How many rides there are. */
    @Synchronized
    fun count(): Int = rides.size

    /** [user]'s rides, oldest first. */
    @Synchronized
    fun of(user: User): List<Ride> = rides.filter { it.userId == user.id }

    /** [user]'s ride [id], if there is one. */
    @Synchronized
    fun byId(user: User, id: String): Ride? = rides.firstOrNull { it.id == id && it.userId == user.id }

    /** [user] asks the vehicle of ride [id] to set its door to [desired]; only a vehicle waiting at the pickup can. */
    @Synchronized
    fun changeDoor(user: User, id: String, desired: String) {
        val ride = byId(user, id) ?: throw ApiException(404, "not_found", "No ride $id")
        val vehicle = ride.vehicle?.takeIf { it.autonomous && it.atPickup && ride.status == "driver_accepted" }
            ?: throw ApiException(422, "door_control_unavailable", "The vehicle's door can't be controlled now")
        if (desired != "unlocked") throw ApiException(422, "parameter_invalid", "desired_state $desired is not supported")
        vehicle.doorState = desired
    }

    /** [user] asks the driver of ride [id] to call them (a masked call); only an assigned driver on a ride under way can. */
    @Synchronized
    fun requestCall(user: User, id: String) {
        val ride = byId(user, id) ?: throw ApiException(404, "not_found", "No ride $id")
        if (ride.driver == null) throw ApiException(422, "no_driver_assigned", "No driver has been assigned to this ride yet.")
        if (ride.status !in CALLABLE) throw ApiException(422, "call_unavailable", "The driver can't be called for this ride any more.")
        ride.callRequests++
    }

    /** (./start): the fares of rides dropped off from now on can't be charged (their payment fails). */
    var declinePayments = false

    /** The vehicle moves [ride] on to its next status (picked up, then dropped off), a new version. */
    @Synchronized
    fun advance(ride: Ride) {
        ride.status = BOOKED.getOrElse(BOOKED.indexOf(ride.status) + 1) { throw IllegalStateException("ride ${ride.id} is ${ride.status}") }
        if (declinePayments && ride.status == "dropped_off") ride.paymentFailed = true
        ride.version++
    }

    /** ./start's drive: the vehicle of the newest ride under way arrives at the pickup, then picks up, then drops off. */
    @Synchronized
    fun drive(): Ride? = rides.lastOrNull { it.status in CALLABLE }?.also { ride ->
        val vehicle = ride.vehicle
        if (vehicle == null || vehicle.atPickup || ride.status != "driver_accepted") return@also advance(ride)
        vehicle.atPickup = true
        ride.version++
    }

    /** [user]'s rides matching the status (or status group) [filter], newest first, and whether [page] is the last. */
    @Synchronized
    fun byStatus(user: User, filter: String, page: Int): Pair<List<Map<String, Any?>>, Boolean> {
        val matching: (Ride) -> Boolean = when (filter) {
            "payment_failed" -> { r -> r.paymentFailed }
            "active" -> { r -> r.status in ACTIVE }
            "finished_or_caused_fee_or_cancelled_by_operator" -> { r -> r.status == "dropped_off" || r.status == "cancelled" }
            in STATUSES -> { r -> r.status == filter }
            else -> throw ApiException(422, "parameter_invalid", "status $filter is not a ride status")
        }
        if (page < 1) throw ApiException(422, "parameter_invalid", "page must be 1 or more")
        val all = rides.filter { it.userId == user.id && matching(it) }.asReversed()
        val slice = all.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
        return slice.map { it.json() } to (page * PAGE_SIZE >= all.size)
    }

    /** [user]'s ride in progress: the newest one that is neither cancelled nor over; 404 without one. */
    @Synchronized
    fun current(user: User): Map<String, Any?> =
        rides.lastOrNull { it.userId == user.id && it.status in ACTIVE }?.json()
            ?: throw ApiException(404, "not_found", "No current ride")

    companion object {
        const val PAGE_SIZE = 10

        /** The passengers' shares of a fare: an adult's two, a child's one (children ride at half the fare). */
        fun fareShares(passengers: List<Map<*, *>>) = passengers.sumOf { if (it["type"] == "child") 1L else 2L }.toInt()
        val STATUSES = setOf(
            "not_started", "searching", "ready", "passenger_accepted", "driver_accepted", "picked_up", "dropped_off", "cancelled",
        )
        val BOOKED = listOf("driver_accepted", "picked_up", "dropped_off")
        val CALLABLE = setOf("driver_accepted", "picked_up")
        val ACTIVE = setOf("not_started", "searching", "ready", "passenger_accepted", "driver_accepted", "picked_up")
    }
}
