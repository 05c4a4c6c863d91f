// Stand-in for the app's backend ("Stellwerk" passenger API), the users' purchases, derived from their rides:
// a dropped-off ride's fare (failed while its payment failed), a cancelled ride's fee and a ride's tip. A purchase's
// JSON form is api.models.ApiPurchase. GET purchases?status=..&state=claimable&page=..&limit=..&sort=asc|desc&id=..
// (meta {page, last_page}); PATCH purchases/{id}/payment_method (api.models.PaymentMethodUpdate) charges a failed one to
// a saved payment method, which settles the ride's failed payment.
package server

import java.net.URI

class Purchases(private val rides: Rides, private val methods: PaymentMethods) {
    private class Purchase(val id: String, val ride: Rides.Ride, val title: String, val cents: Int, val failed: Boolean, val method: Map<String, Any?>?)

    private fun of(user: User): List<Purchase> = rides.of(user).flatMap { ride ->
        val route = "${ride.origin.name} – ${ride.destination.name}"
        listOfNotNull(
            Purchase("ride-${ride.id}", ride, "Ride $route", ride.fareCents, ride.paymentFailed, ride.paymentMethod)
                .takeIf { ride.status == "dropped_off" && !ride.free },
            ride.cancellationFeeCharged?.takeIf { it > 0 }?.let { Purchase("fee-${ride.id}", ride, "Cancellation fee $route", it, false, ride.paymentMethod) },
            ride.tip?.let { tip -> Purchase("tip-${ride.id}", ride, "Tip $route", tip["amount"] as Int, false, methods.of(user).firstOrNull { it["id"] == tip["payment_method_id"] }) },
        )
    }

    private fun Purchase.json(base: URI): Map<String, Any?> {
        val amount = mapOf("amount" to cents, "currency" to ride.currency)
        return mapOf(
            "id" to id, "ride_id" to ride.id, "title" to title, "description" to null, "amount" to amount,
            "discount" to mapOf("amount" to 0, "currency" to ride.currency), "state" to if (failed) "failed" else "succeeded",
            "created_at" to ride.pickupAt.toString(), "paid_at" to null,
            "invoice" to if (failed) null else mapOf("url" to base.resolve("invoices/$id.pdf").toString()),
            "payments" to listOf(mapOf("amount" to amount, "transaction" to mapOf("state" to if (failed) "failed" else "succeeded",
                "payment_method" to method?.let { mapOf("payment_method_type" to it["payment_method_type"], "id" to it["id"], "summary" to it["summary"]) }))),
        )
    }

    /** [user]'s purchases matching the query (status: a purchase state; state=claimable: all), a page of [query] limit (5). */
    @Synchronized
    fun list(user: User, base: URI, query: (String) -> String?): Map<String, Any?> {
        val page = query("page")?.toIntOrNull() ?: 1
        val limit = query("limit")?.toIntOrNull() ?: PAGE_SIZE
        if (page < 1 || limit < 1) throw ApiException(422, "parameter_invalid", "page and limit must be 1 or more")
        val state = query("state")
        if (state != null && state != "claimable") throw ApiException(422, "parameter_invalid", "state $state is not known")
        val all = of(user).filter { p -> query("status").let { it == null || it == if (p.failed) "failed" else "succeeded" } && query("id").let { it == null || it == p.id } }
            .sortedBy { it.ride.pickupAt }.let { if (query("sort") == "asc") it else it.asReversed() }
        return mapOf("data" to all.drop((page - 1) * limit).take(limit).map { it.json(base) }, "meta" to mapOf("page" to page, "last_page" to (page * limit >= all.size)))
    }

    /** [user] pays the failed purchase [id] with their saved payment method named in [fields]; the ride is then paid. */
    @Synchronized
    fun settle(user: User, id: String, base: URI, fields: Fields): Map<String, Any?> {
        val purchase = of(user).firstOrNull { it.id == id } ?: throw ApiException(404, "not_found", "No purchase $id")
        if (!purchase.failed) throw ApiException(422, "purchase_not_failed", "This purchase is paid already")
        val methodId = methods.idOf(user, fields.fields("payment_method"))
        val method = methods.of(user).firstOrNull { it["id"] == methodId } ?: throw ApiException(422, "payment_method_invalid", "Unknown payment method")
        purchase.ride.paymentFailed = false
        purchase.ride.paymentMethod = method
        purchase.ride.version++
        return of(user).first { it.id == id }.json(base)
    }

    /** The purchase change stream's entry for [user]'s purchase [id] (DefaultEntry), which changes when it is paid. */
    @Synchronized
    fun change(user: User, id: String): Map<String, Any?>? =
        of(user).firstOrNull { it.id == id }?.let { mapOf("debug_id" to it.id, "randomized_value" to "${it.failed}", "updated_at" to "${it.ride.version}") }

    companion object {
        const val PAGE_SIZE = 5
    }
}
