// Stand-in for the app's backend ("Stellwerk" passenger API), tipping the driver: a product's tipping (ApiTipping:
// minimum, maximum, suggestions) and POST tip_sessions/{id}/purchase (api.models.TipRequest: amount in cents,
// payment_method {payment_method_id}), whose tip session is the dropped-off ride (the app's PurchaseTipAction).
package server

/** The tip a product's rides take, in cents of [currency]: at least [minimum], at most [maximum], [suggestions] offered. */
data class Tipping(val minimum: Int, val maximum: Int?, val suggestions: List<Int>, val currency: String = "EUR") {
    fun json(): Map<String, Any?> = mapOf("minimum" to money(minimum), "maximum" to maximum?.let(::money), "suggestions" to suggestions.map(::money))

    private fun money(cents: Int) = mapOf("amount" to cents, "currency" to currency)
}

/**
 * [user] tips the driver of ride [id] once it is dropped off, within the ride's tipping, with a saved payment method of
 * a type the provider takes tips by (credit: the type alone); the tip is charged to it and kept on the ride, which
 * then takes no more.
 */
fun Rides.tip(user: User, id: String, provider: Provider, methods: PaymentMethods, fields: Fields) {
    val ride = byId(user, id) ?: throw ApiException(404, "not_found", "No ride $id")
    val tipping = ride.tipping?.takeIf { ride.status == "dropped_off" && ride.tip == null }
        ?: throw ApiException(422, "tip_not_possible", "This ride can't be tipped")
    val amount = fields.int("amount")
    if (amount < tipping.minimum || (tipping.maximum != null && amount > tipping.maximum)) {
        throw ApiException(422, "tip_amount_invalid", "The tip must be between ${tipping.minimum} and ${tipping.maximum} cents")
    }
    // A method without an id (credit) is named by its type.
    val ref = fields.fields("payment_method")
    val methodId = ref.optString("payment_method_id")
    val method = methods.of(user).firstOrNull {
        (if (methodId != null) it["id"] == methodId else it["payment_method_type"] == ref.optString("type")) && it["payment_method_type"] in provider.tipPaymentMethodTypes
    } ?: throw ApiException(422, "payment_method_invalid", "Unknown payment method")
    ride.tip = mapOf("amount" to amount, "currency" to tipping.currency, "payment_method_id" to method["id"])
    ride.version++
}
