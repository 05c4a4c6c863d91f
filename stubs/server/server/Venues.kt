// Stand-in for the app's backend ("Stellwerk" passenger API): the points of interest (venues) of the catalogue's
// products, served by GET venues (the app's VenuesService.fetchVenues, BaseServiceImpl: no query) in the JSON of
// api.models.ApiVenue, each naming its product: the venues of the products that show them (feature "venues"). The app
// keeps its selected product's (the map, the search's points of interest).
package server

/** A point of interest; [type] is one of the app's VenueType names (coffee, hospital, hotel, station ...). */
data class Venue(val id: String, val lat: Double, val lng: Double, val name: String, val type: String = "other",
    val street: String? = null, val number: String? = null, val postalCode: String? = null, val city: String? = "Berlin") {
    fun json(productId: String): Map<String, Any?> = mapOf(
        "id" to id, "product_id" to productId, "type" to type, "latitude" to lat, "longitude" to lng, "location_name" to name,
        "street_name" to street, "street_number" to number, "formatted_street" to listOfNotNull(street, number).joinToString(" ").ifEmpty { null },
        "postal_code" to postalCode, "city" to city, "county" to null, "country" to "DE",
    )
}

/** GET venues: the venues of every product with the feature "venues". */
fun venues(catalogue: Catalogue): List<Map<String, Any?>> =
    catalogue.products.filter { "venues" in it.features }.flatMap { product -> product.venues.map { it.json(product.id) } }
