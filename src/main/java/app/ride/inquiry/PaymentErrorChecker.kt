package app.ride.inquiry

/**
 * Helper to check if error indicates payment method is required
 */
object PaymentErrorChecker {

    fun isPaymentRequired(errorCodes: List<String>?): Boolean {
        return errorCodes.hasPaymentErrorCode()
    }

    /** The untyped codes of a purchase result; only text codes can match. */
    @JvmName("isPaymentRequiredOfAny")
    fun isPaymentRequired(errorCodes: List<Any?>): Boolean =
        errorCodes.filterIsInstance<String>().hasPaymentErrorCode()

    private fun List<String>?.hasPaymentErrorCode(): Boolean {
        if (this == null || isEmpty()) return false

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
