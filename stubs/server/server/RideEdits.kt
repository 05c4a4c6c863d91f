// Stand-in for the app's backend ("Stellwerk" passenger API), changing a booked ride: its payment method (PATCH
// rides/{id}, SubmitRideRequest {version, paypal_secure_element, payment_method {type, payment_method_id}}) and its
// passengers (POST rides/{id}/purchase, RidePurchaseRequest {passenger_selections, payment_method_token, ...}).
// Both answer the changed ride (ApiRide) at its next version.
package server

class RideEdits(private val rides: Rides, private val paymentMethods: PaymentMethods, private val booking: Booking) {

    /** At the ride's version and before the pickup, one of the user's saved payment methods. */
    fun changePaymentMethod(user: User, id: String, fields: Fields): Rides.Ride {
        val ride = changeable(user, id)
        if (fields.int("version") != ride.version) throw ApiException(409, "ride_version_outdated", "The ride has changed")
        val methodId = paymentMethods.idOf(user, fields.fields("payment_method"))
        ride.paymentMethod = paymentMethods.of(user).firstOrNull { it["id"] == methodId }
            ?: throw ApiException(422, "payment_method_invalid", "Unknown payment method")
        ride.version++
        return ride
    }

    /**
     * The ride's passengers become the selections (the product's types and options); the fare grows by the added
     * passengers' fares (children half), which the ride's payment method pays when the provider takes payments.
     */
    fun purchase(user: User, catalogue: Catalogue, id: String, fields: Fields): Rides.Ride {
        val ride = changeable(user, id)
        val product = catalogue.products.firstOrNull { it.id == ride.productId }
            ?: throw ApiException(422, "product_not_found", "Unknown product ${ride.productId}")
        val passengers = fields.list("passenger_selections").map { it as? Map<*, *> ?: throw ApiException(422, "parameter_invalid", "passenger_selections must be objects") }
        if (passengers.isEmpty()) throw ApiException(422, "passengers_invalid", "A ride needs a passenger")
        with(booking) { Fields(mapOf("passengers" to passengers)).checkPassengers(product) }
        val fare = ride.fareCents * Rides.fareShares(passengers) / Rides.fareShares(ride.passengers)
        if (fare > ride.fareCents && "payment" in catalogue.provider.features && ride.paymentMethod == null) {
            throw ApiException(422, "payment_method_required", "Please choose a payment method")
        }
        ride.passengers = passengers
        ride.fareCents = fare
        ride.version++
        return ride
    }

    /** [user]'s ride [id] while its passenger isn't picked up yet. */
    private fun changeable(user: User, id: String): Rides.Ride {
        val ride = rides.byId(user, id) ?: throw ApiException(404, "not_found", "No ride $id")
        if (ride.status !in Rides.ACTIVE || ride.status == "picked_up") throw ApiException(422, "ride_not_changeable", "The ride can't be changed any more")
        return ride
    }
}
