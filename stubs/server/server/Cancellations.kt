// Stand-in for the app's backend ("Stellwerk" passenger API), cancelling a booked ride: the cancellation voucher
// of a ride that costs a fee to cancel (POST rides/{id}/cancellation_voucher, VoucherRequest {version} ->
// ApiCancellationVoucherResponse: a code and the fee, valid for 10 minutes) and the checks of the cancellation itself
// (POST rides/{id}/cancellation, RideCancellation): the ride's version, the voucher's code where the ride needs one,
// and the reason among the product's cancellation statements. The fee of the voucher is what cancelling charges.
package server

import java.time.Instant
import java.util.UUID

class Cancellations {
    private class Voucher(val code: String, val feeCents: Int, val validUntil: Instant)

    /** The vouchers handed out, by ride id (the newest one counts). */
    private val vouchers = HashMap<String, Voucher>()

    @Synchronized
    fun voucher(ride: Rides.Ride, fields: Fields): Map<String, Any?> {
        if (fields.int("version") != ride.version) throw ApiException(409, "ride_version_outdated", "The ride has changed")
        val fee = ride.cancellationFeeCents?.takeIf { ride.status in Rides.ACTIVE }
            ?: throw ApiException(404, "cancellation_voucher_not_found", "The ride needs no cancellation voucher")
        val now = Instant.now()
        val voucher = Voucher(UUID.randomUUID().toString(), fee, now.plusSeconds(600))
        vouchers[ride.id] = voucher
        return mapOf("type" to "cancellation_voucher", "code" to voucher.code, "fee" to mapOf("amount" to fee, "currency" to ride.currency),
            "valid_until" to voucher.validUntil.toString(), "updated_at" to now.toString())
    }

    /** Checks the cancellation of [ride] ([fields]) against its version, voucher and product, then [cancel]s it. */
    @Synchronized
    fun cancel(catalogue: Catalogue, ride: Rides.Ride, fields: Fields, cancel: () -> Rides.Ride): Rides.Ride {
        if (fields.int("ride_version") != ride.version) throw ApiException(409, "ride_version_outdated", "The ride has changed")
        val statement = fields.optString("cancellation_statement_id")
        val product = catalogue.products.firstOrNull { it.id == ride.productId }
        if (statement != null && (product == null || statement !in product.cancellationStatements))
            throw ApiException(422, "parameter_invalid", "Unknown cancellation statement $statement")
        var fee: Int? = null
        if (ride.cancellationFeeCents != null && ride.status in Rides.ACTIVE) {
            val voucher = vouchers[ride.id]?.takeIf { it.code == fields.optString("code") && Instant.now() < it.validUntil }
                ?: throw ApiException(422, "cancellation_voucher_not_found", "No valid cancellation voucher")
            fee = voucher.feeCents
        }
        return cancel().also {
            vouchers.remove(it.id)
            it.cancellationStatementId = statement
            it.cancellationFeeCharged = fee
        }
    }
}
