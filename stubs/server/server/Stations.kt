// Stand-in for the app's backend ("Stellwerk" passenger API): the stations of the catalogue's products (the home map),
// also sent as the product's fixed_stations in the bootstrap (ApiStationResponseJsonAdapter: the same keys).
// Served by GET stations?product_id=..&min_latitude=..&min_longitude=..&max_latitude=..&max_longitude=.. (the app's
// StationsService.fetchStations, BaseServiceImpl: the query of api.models.ApiStationsRequest): the product's stations
// inside the box (each limit optional), in the JSON of api.models.TripDetailsResponse ("ApiStation"). An unknown
// product is a 404, a box whose minimum lies above its maximum a 422.
package server

data class Station(
    val id: String,
    val lat: Double,
    val lng: Double,
    val name: String,
    val street: String? = null,
    val number: String? = null,
    val postalCode: String? = null,
    val city: String? = "Berlin",
    val active: Boolean = true,
    /** The public transport leaving the station, where the backend knows it (then its schedule URL is given). */
    val departures: List<Departure>? = null,
) {
    fun json(): Map<String, Any?> = mapOf(
        "id" to id, "lat" to lat, "lng" to lng, "location_name" to name, "street_name" to street,
        "street_number" to number, "postal_code" to postalCode, "city" to city, "county" to null, "country" to "DE",
        "description" to null, "avatar" to null, "public_transport_schedule_url" to departures?.let { "/api/passenger/stations/$id/schedules" },
        "public_transport_types" to departures.orEmpty().map { it.type }.distinct(), "visible_on_map" to true, "active" to active,
    )
}

/** A line leaving a station at [time] towards [direction]; [type] is the app's PublicTransportType name (bus, tram...). */
data class Departure(val line: String, val direction: String, val time: java.time.Instant, val type: String = "bus", val platform: String? = null)

/**
 * GET stations/{id}/schedules?time=.. (the station's public_transport_schedule_url): the departures of station [id]
 * from [time] on, in order, as api.models.TransitEvent; an empty list where none leave. Unknown station 404, bad time 422.
 */
fun stationSchedules(stations: List<Station>, id: String, time: String?): List<Map<String, Any?>> {
    val from = time?.let { runCatching { java.time.Instant.parse(it) }.getOrNull() }
        ?: throw ApiException(422, "parameter_invalid", "time must be a date and time")
    val station = stations.firstOrNull { it.id == id } ?: throw ApiException(404, "not_found", "No station $id")
    return station.departures.orEmpty().filter { !it.time.isBefore(from) }.sortedBy { it.time }.map {
        mapOf("name" to it.line, "direction" to it.direction, "platform" to it.platform, "transport_type" to it.type,
            "scheduled_time" to it.time.toString())
    }
}

/** Every stations request the app made: the product id and the box it asked for (minLat, minLng, maxLat, maxLng). */
class StationRequests {
    val seen = java.util.Collections.synchronizedList(ArrayList<Pair<String, List<Double?>>>())

    fun answer(catalogue: Catalogue, query: (String) -> String?): List<Map<String, Any?>> {
        val productId = query("product_id") ?: throw ApiException(422, "parameter_invalid", "product_id is missing")
        val product = catalogue.products.firstOrNull { it.id == productId }
            ?: throw ApiException(404, "not_found", "No product $productId")
        val box = listOf("min_latitude", "min_longitude", "max_latitude", "max_longitude").map { key ->
            query(key)?.let { it.toDoubleOrNull() ?: throw ApiException(422, "parameter_invalid", "$key must be a number") }
        }
        val (minLat, minLng, maxLat, maxLng) = box
        if ((minLat != null && maxLat != null && minLat > maxLat) || (minLng != null && maxLng != null && minLng > maxLng)) {
            throw ApiException(422, "parameter_invalid", "the box's minimum lies above its maximum")
        }
        seen.add(productId to box)
        return product.stations.filter { s ->
            (minLat == null || s.lat >= minLat) && (maxLat == null || s.lat <= maxLat) &&
                (minLng == null || s.lng >= minLng) && (maxLng == null || s.lng <= maxLng)
        }.map { it.json() }
    }
}
