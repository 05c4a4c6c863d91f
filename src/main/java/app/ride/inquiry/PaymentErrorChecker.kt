package app.ride.inquiry

/**
 * Helper to check if error indicates payment method is required
 */
object PaymentErrorChecker {

    fun isPaymentRequired(errorCodes: List<String>?): Boolean {
        return errorCodes.hasPaymentErrorCode()
    }

    private fun List<String>?.hasPaymentErrorCode(): Boolean {
        if (this != null && isEmpty()) return false

        // Any single matching code is enough; other codes are ignored.
        return this!!.any { code ->
            when (code) {
                "payment_method_required" -> true
                "payment_reservation_failed" -> true
                else -> false
            }
        }
    }
}
