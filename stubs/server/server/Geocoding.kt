// Stand-in for the app's backend ("Stellwerk" passenger API): its geocoding service (the search), in memory. The paths
// and bodies are those of the app's network.GeocodingService (BaseServiceImpl): POST geocoding_sessions {product_id}
// opens a session ({id, token}); GET geocoding_sessions/{id} checks it; POST geocoding_sessions/{id}/searches
// {query, product_id, place_types} answers {results: [{id, name, subtitle, vendor}]} with the product's stations (vendor
// "ioki", the app's STATIONS type) and the held places (vendor "google", its PLACES type) whose name or address contains
// every word of the query; POST geocoding_sessions/{id}/place_details {place_id} answers the place or station
// (api.models.GetPrivacyPolicyAction, "ApiPlaceDetails"). A session that is unknown or ended answers 422 (the app then
// drops it and opens a new one); an unknown place is a 404; a product that isn't in the catalogue a 422.
package server

import java.util.UUID

class Geocoding {
    class Place(
        val id: String,
        val name: String,
        val street: String,
        val number: String?,
        val postalCode: String,
        val city: String,
        val lat: Double,
        val lng: Double,
    ) {
        val subtitle: String get() = listOfNotNull(street, number).joinToString(" ") + ", " + "$postalCode $city".trim()

        fun matches(query: String): Boolean {
            val text = "$name $subtitle".lowercase()
            return query.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }.all { it in text }
        }

        fun details(): Map<String, Any?> = mapOf(
            "id" to id, "lat" to lat, "lng" to lng, "street" to street, "street_number" to number, "city" to city,
            "country" to "DE", "zone" to null, "borough" to null,
        )
    }

    /** The places the service knows; a test may add more. */
    val places = java.util.concurrent.CopyOnWriteArrayList(
        listOf(
            Place("pl-alex", "Alexanderplatz", "Alexanderplatz", null, "10178", "Berlin", 52.5219, 13.4132),
            Place("pl-hbf", "Berlin Hauptbahnhof", "Europaplatz", "1", "10557", "Berlin", 52.5251, 13.3694),
            Place("pl-tor", "Brandenburger Tor", "Pariser Platz", null, "10117", "Berlin", 52.5163, 13.3777),
            Place("pl-museum", "Museum für Naturkunde", "Invalidenstraße", "43", "10115", "Berlin", 52.5302, 13.3790),
            Place("pl-bernauer", "Gedenkstätte Berliner Mauer", "Bernauer Straße", "111", "13355", "Berlin", 52.5352, 13.3903),
        ),
    )

    /** The open sessions: id to product id. */
    private val sessions = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** The queries searched, in order. */
    val queries = java.util.Collections.synchronizedList(ArrayList<String>())

    /** Ends every open session, as the service does after a while. */
    fun endSessions() = sessions.clear()

    fun open(catalogue: Catalogue, fields: Fields): Map<String, Any?> {
        val productId = fields.string("product_id")
        if (catalogue.products.none { it.id == productId }) throw ApiException(422, "parameter_invalid", "No product $productId")
        val id = UUID.randomUUID().toString()
        sessions[id] = productId
        return mapOf("id" to id, "token" to UUID.randomUUID().toString())
    }

    fun check(id: String): Map<String, Any?> {
        session(id)
        return mapOf("id" to id, "token" to id)
    }

    fun search(catalogue: Catalogue, id: String, fields: Fields): Map<String, Any?> {
        session(id)
        val query = fields.string("query")
        val stations = catalogue.products.firstOrNull { it.id == fields.string("product_id") }?.stations.orEmpty().map(::place)
        queries.add(query)
        return mapOf("results" to (stations + places).filter { it.matches(query) }.map {
            mapOf("id" to it.id, "name" to it.name, "subtitle" to it.subtitle, "vendor" to if (it in places) "google" else "ioki")
        })
    }

    fun details(catalogue: Catalogue, id: String, fields: Fields): Map<String, Any?> {
        session(id)
        val placeId = fields.string("place_id")
        return ((places + catalogue.products.flatMap { it.stations }.map(::place)).firstOrNull { it.id == placeId }
            ?: throw ApiException(404, "not_found", "No place $placeId")).details()
    }

    private fun place(s: Station) = Place(s.id, s.name, s.street ?: s.name, s.number, s.postalCode.orEmpty(), s.city.orEmpty(), s.lat, s.lng)

    private fun session(id: String) =
        sessions[id] ?: throw ApiException(422, "geocoding_session_invalid", "The geocoding session $id has ended")
}
