// Stand-in for the app's backend ("Stellwerk" passenger API), booking a ride: the ride inquiry
// (POST ride_inquiries, ApiRideInquiryRequest -> ApiRideInquiryResponse), the passengers' inquiry (POST inquiries ->
// {items: [{ride}]}), the fare estimate (POST fare_estimations -> ItemState), creating a ride with its offers
// (POST rides, ApiRideRequest -> ApiRide), booking an offer (POST rides/{id}/booking, ApiBookingRequest) and cancelling
// (POST rides/{id}/cancellation, RideCancellation). Places are checked against the product's service area (the
// catalogue's polygon), passengers against its passenger types and options; fares are computed from the distance
// and the passengers.
package server

import java.time.Instant
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class Booking(private val rides: Rides, private val paymentMethods: PaymentMethods) {
    /** The requests the app made, newest last: what a test may check the app computed. */
    val inquiries = mutableListOf<Map<String, Any?>>()

    /** POST ride_inquiries: the product must exist, a place that is given must lie in its service area. */
    fun inquire(catalogue: Catalogue, fields: Fields): Map<String, Any?> {
        val product = catalogue.product(fields.string("product_id"))
        for (leg in listOf("departure", "arrival")) {
            val place = fields.optFields(leg) ?: continue
            val lat = place.optDouble("lat") ?: continue
            product.requireInside(lat, place.optDouble("lng") ?: throw ApiException(422, "parameter_invalid", "$leg.lng is missing"))
        }
        inquiries += mapOf("product_id" to product.id, "departure" to fields.optFields("departure"), "arrival" to fields.optFields("arrival"))
        // A time outside the product's pre-booking window: a notice for the passengers, and when it can be booked next.
        val time = (fields.optFields("departure")?.optString("time") ?: fields.optFields("arrival")?.optString("time"))?.let(Instant::parse)
        val now = Instant.now()
        // A product also booked for now takes any time from now on.
        val earliest = if (product.adHocBookable) now.minusSeconds(60) else now.plusSeconds(product.prebookingSeconds.first - 60L)
        if (time != null && (time < earliest || time > now.plusSeconds(product.prebookingSeconds.last.toLong()))) {
            val next = if (time < earliest) earliest else null
            val notice = mapOf("passenger_type" to "adult", "title" to "Not bookable", "text" to "Rides can't be booked for this time", "url" to null)
            return mapOf("passengers" to listOf(notice), "availability" to mapOf("next_availability" to next?.toString()), "validity" to mapOf("area" to null))
        }
        return mapOf("passengers" to emptyList<Any>(), "availability" to mapOf("next_availability" to null), "validity" to mapOf("area" to null))
    }

    /** POST inquiries: the ride the product would offer the passengers between the two places (not stored). */
    fun inquirePassengers(user: User, catalogue: Catalogue, fields: Fields): Map<String, Any?> {
        val product = catalogue.product(fields.string("product_id"))
        fields.checkPassengers(product)
        val from = fields.fields("origin").place(product)
        val to = fields.fields("destination").place(product)
        val fare = fareCents(from, to, fields.passengerTypes())
        val preview = Rides.Ride("inquiry", user.id, "not_started", from, to, product.id, fare, CURRENCY, false, emptyList())
        return mapOf("items" to listOf(mapOf("ride" to preview.json())))
    }

    /** POST fare_estimations: the base fare of the product for the passengers, one item each. */
    fun estimate(catalogue: Catalogue, fields: Fields): Map<String, Any?> {
        catalogue.product(fields.string("product_id"))
        val types = fields.passengerTypes()
        val items = types.mapIndexed { i, type ->
            mapOf("position" to i, "title" to type, "quantity" to 1, "price" to amount(passengerFare(BASE_CENTS, type)))
        }
        return mapOf("estimated_price" to amount(types.sumOf { passengerFare(BASE_CENTS, it) }), "price_type" to "estimated", "items" to items)
    }

    /** POST rides: a searching ride with two offers (direct, and shared at 80%); the errors SolroLioHandler names. */
    fun create(user: User, catalogue: Catalogue, fields: Fields): Rides.Ride {
        val product = catalogue.product(fields.string("product_id"))
        if ("user_email_required" in catalogue.provider.features && user.email == null) {
            throw ApiException(422, "user_email_missing", "Please add your email address first")
        }
        if (rides.byStatus(user, "payment_failed", 1).first.isNotEmpty()) {
            throw ApiException(422, "cannot_create_rides_due_to_failed_payments", "Please settle your open payments first")
        }
        fields.checkPassengers(product)
        val from = fields.fields("origin").place(product)
        val to = fields.fields("destination").place(product)
        val fare = fareCents(from, to, fields.passengerTypes())
        val ride = rides.add(user, "searching", from, to, fare, CURRENCY, productId = product.id,
            solutionFares = linkedMapOf("${product.id}-direct" to fare, "${product.id}-shared" to fare * 8 / 10))
        // A ride for later picks up at the departure time, or the direct ride's 15 minutes before the arrival time.
        val departure = fields.fields("origin").optString("time")?.let(Instant::parse)
        val arrival = fields.fields("destination").optString("time")?.let { Instant.parse(it).minusSeconds(900) }
        (departure ?: arrival)?.let { ride.pickupAt = it; ride.prebooked = true }
        ride.departAt = departure
        ride.free = "payment" !in catalogue.provider.features
        ride.tipping = product.tipping
        ride.ticketRequired = fields.list("passengers").any { p -> Fields(p as Map<*, *>).list("options").any { (it as? Map<*, *>)?.get("slug") == "public_transport_ticket" } }
        return ride
    }

    /**
     * How a search ends when the app reads the ride again: "ready" (its offers are in), null (it keeps
     * searching until it is cancelled) or the reason the backend cancels it for, e.g. "no_vehicle_available".
     */
    var searchEnds: String? = "ready"

    /** Whether the vehicles that take booked rides drive themselves (./start: STANDIN_AUTONOMOUS_VEHICLES=1). */
    var autonomousVehicles = false

    /** Whether a booked ride comes with its public transport ticket and its page on the web (./start: STANDIN_RIDE_TICKETS=1). */
    var rideTickets = false

    /** A ride of [user] by id; a searching ride's search ends as [searchEnds] says once the app reads it again. */
    fun ride(user: User, id: String): Rides.Ride {
        val ride = rides.byId(user, id) ?: throw ApiException(404, "not_found", "No ride $id")
        val end = searchEnds
        if (ride.status == "searching" && end == "ready") ride.status = "ready"
        else if (ride.status == "searching" && end != null) ride.apply {
            status = "cancelled"; cancellationReason = end; version++
            // Without a vehicle the backend offers the trip by public transport instead.
            if (end == "no_vehicle_available") publicTransportUrl =
                "$PUBLIC_TRANSPORT_URL?from=${origin.lat},${origin.lng}&to=${destination.lat},${destination.lng}"
        }
        return ride
    }

    /** POST rides/{id}/booking: at the version the offer was read, one of the offers, a payment method of the user. */
    fun book(user: User, catalogue: Catalogue, id: String, fields: Fields): Rides.Ride {
        val ride = rides.byId(user, id) ?: throw ApiException(404, "not_found", "No ride $id")
        if (fields.int("version") != ride.version) throw ApiException(409, "ride_version_outdated", "The ride has changed")
        if (ride.status != "ready") throw ApiException(422, "ride_not_bookable", "The ride can't be booked now")
        val fareId = fields.string("fare_id")
        if (fareId !in ride.solutionFares) throw ApiException(422, "parameter_invalid", "fare_id $fareId is not offered")
        val method = fields.optFields("payment_method")?.let { paymentMethods.idOf(user, it) }
        val saved = method?.let { id -> paymentMethods.of(user).firstOrNull { it["id"] == id }
            ?: throw ApiException(422, "payment_method_invalid", "Unknown payment method") }
        ride.bookedSolutionId = fareId
        ride.paymentMethod = saved
        ride.status = "driver_accepted"
        // Cancelling it costs the product's fee from now on.
        ride.cancellationFeeCents = catalogue.product(ride.productId).cancellationFeeCents
        // The vehicle that takes the ride, with its driver unless it drives itself.
        ride.vehicle = Rides.Vehicle("B-SW ${100 + rides.count()}", autonomousVehicles, "e-Van", "electric")
        ride.driver = Rides.Driver("Dana", "Fischer").takeUnless { autonomousVehicles }
        if (rideTickets) {
            ride.ticketInfo = mapOf("url" to "https://tickets.example/rides/${ride.id}")
            ride.detailsUrl = "https://stellwerk.example/rides/${ride.id}"
        }
        ride.version++
        return ride
    }

    /** POST rides/{id}/cancellation: at the ride's version, while it is still active. */
    fun cancel(user: User, id: String, fields: Fields): Rides.Ride {
        val ride = rides.byId(user, id) ?: throw ApiException(404, "not_found", "No ride $id")
        if (fields.int("ride_version") != ride.version) throw ApiException(409, "ride_version_outdated", "The ride has changed")
        if (ride.status !in Rides.ACTIVE) throw ApiException(422, "ride_not_cancellable", "The ride can't be cancelled")
        if (ride.status == "searching") ride.cancellationReason = "passenger_cancelled_searching_ride"
        ride.status = "cancelled"
        ride.version++
        return ride
    }

    private fun Catalogue.product(id: String): Product =
        products.firstOrNull { it.id == id } ?: throw ApiException(422, "product_not_found", "Unknown product $id")

    private fun Fields.place(product: Product): Rides.Place {
        val lat = optDouble("lat") ?: throw ApiException(422, "parameter_invalid", "lat is missing")
        val lng = optDouble("lng") ?: throw ApiException(422, "parameter_invalid", "lng is missing")
        product.requireInside(lat, lng)
        val address = listOf("street_name", "street_number", "postal_code", "city", "county", "country").associateWith { optString(it) }
        // A place sent without a name (an empty one, as a place picked from the search) is named by its street address.
        val name = optString("location_name")?.ifEmpty { null } ?: listOfNotNull(address["street_name"], address["street_number"]).joinToString(" ")
        return Rides.Place(lat, lng, name.ifEmpty { "%.4f, %.4f".format(lat, lng) }, address)
    }

    /** Each passenger of one of the product's types with its options; a vehicle takes one wheelchair at most. */
    internal fun Fields.checkPassengers(product: Product) {
        val passengers = list("passengers").map { Fields(it as? Map<*, *> ?: throw ApiException(422, "parameter_invalid", "passengers must be objects")) }
        for (passenger in passengers) {
            val type = passenger.string("type")
            if (type !in product.passengerTypes) throw ApiException(422, "passenger_type_invalid", "Passenger type $type is not offered")
            for (option in passenger.list("options")) {
                val slug = (option as? Map<*, *>)?.get("slug")
                if (slug !in product.passengerOptions) throw ApiException(422, "passenger_option_invalid", "Passenger option $slug is not offered")
            }
        }
        if (passengers.count { p -> p.list("options").any { (it as? Map<*, *>)?.get("slug") == "wheelchair" } } > 1) {
            throw ApiException(422, "passengers_invalid", "Only one wheelchair fits in the vehicle")
        }
    }

    private fun Fields.passengerTypes(): List<String> =
        list("passengers").map { (it as? Map<*, *>)?.get("type") as? String ?: "adult" }.ifEmpty { listOf("adult") }

    /** The service area's polygon contains the point (ray casting). */
    private fun Product.requireInside(lat: Double, lng: Double) {
        var inside = false
        for (i in serviceArea.indices) {
            val (aLat, aLng) = serviceArea[i]
            val (bLat, bLng) = serviceArea[(i + 1) % serviceArea.size]
            if ((aLat > lat) != (bLat > lat) && lng < aLng + (lat - aLat) / (bLat - aLat) * (bLng - aLng)) inside = !inside
        }
        if (!inside) throw ApiException(422, "location_outside_service_area", "This place is outside the service area")
    }

    private fun fareCents(from: Rides.Place, to: Rides.Place, types: List<String>): Int {
        val perPassenger = BASE_CENTS + (distanceKm(from, to) * PER_KM_CENTS).roundToInt()
        return types.sumOf { passengerFare(perPassenger, it) }
    }

    /** Children ride at half the fare. */
    private fun passengerFare(cents: Int, type: String) = if (type == "child") cents / 2 else cents

    private fun amount(cents: Int) = mapOf("amount" to cents, "currency" to CURRENCY)

    private fun distanceKm(a: Rides.Place, b: Rides.Place): Double {
        val dLat = Math.toRadians(b.lat - a.lat)
        val dLng = Math.toRadians(b.lng - a.lng)
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(a.lat)) * cos(Math.toRadians(b.lat)) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * 6371.0 * asin(sqrt(h))
    }

    companion object {
        const val CURRENCY = "EUR"
        const val BASE_CENTS = 250
        const val PER_KM_CENTS = 120
        /** The public transport journey planner a ride without a vehicle links to. */
        const val PUBLIC_TRANSPORT_URL = "https://transit.example.org/journeys"
    }
}
