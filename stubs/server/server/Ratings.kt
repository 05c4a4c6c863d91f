// Stand-in for the app's backend ("Stellwerk" passenger API), rating a ride: the criteria a ride is rated on
// (GET rides/{id}/rating_criteria -> [ApiRatingItem {type, criteria, name, description}]) and the rating itself
// (POST rides/{id}/rating, ApiRating {ratings: [{criteria, value}], comment}), which a dropped-off ride keeps once
// (a new ride version). Stars go from 1 to 5, each for one of the criteria.
package server

class Ratings {
    /** The criteria rides are rated on, key to name and description. */
    var criteria: Map<String, Pair<String, String>> = linkedMapOf(
        "punctuality" to ("Punctuality" to "How punctual was your ride?"),
        "driver" to ("Driver" to "How friendly was your driver?"),
    )

    @Synchronized
    fun criteria(ride: Rides.Ride): List<Map<String, Any?>> {
        if (ride.status != "dropped_off") throw ApiException(422, "ride_not_rateable", "Only a finished ride can be rated")
        return criteria.map { (key, text) -> mapOf("type" to "rating_criterion", "criteria" to key, "name" to text.first, "description" to text.second) }
    }

    @Synchronized
    fun rate(ride: Rides.Ride, fields: Fields) {
        criteria(ride)
        if (ride.rating != null) throw ApiException(422, "ride_already_rated", "The ride has been rated")
        val ratings = fields.list("ratings").map { Fields(it as? Map<*, *> ?: throw ApiException(422, "parameter_invalid", "ratings must be objects")) }
        for (rating in ratings) {
            if (rating.string("criteria") !in criteria) throw ApiException(422, "parameter_invalid", "Unknown criteria ${rating.string("criteria")}")
            if (rating.int("value") !in 1..5) throw ApiException(422, "parameter_invalid", "A rating is 1 to 5 stars")
        }
        ride.rating = mapOf("ratings" to ratings.map { mapOf("criteria" to it.string("criteria"), "value" to it.int("value")) },
            "comment" to fields.optString("comment"))
        ride.version++
    }
}
