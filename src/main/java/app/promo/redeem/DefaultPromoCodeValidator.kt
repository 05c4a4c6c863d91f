/*
 * Validates a promo code and returns its normalized form or a message reference. Empty input fails
 * first, and service-credit input must be exactly 16 characters long. The code is then trimmed and
 * upper-cased, and service credits are also split into dashed groups. A type-specific check
 * decides between success with that value and the invalid-code message.
 */
package app.promo.redeem

import app.promos.PromoCode
import app.promos.PromoCode.PromoCodeType
import app.promos.emptyPromoCodeMessage
import app.promos.invalidPromoCodeMessage
import app.promos.promoCodeLengthMessage
import app.result.Result
import app.status.Status
import app.result.failure
import app.result.success
import app.text.TextRef

internal class DefaultPromoCodeValidator : PromoCodeValidator {
    override fun validate(promoCode: PromoCode): Result<String, TextRef> =
        when {
            promoCode.code.isEmpty() -> failure(TextRef.ofResource(emptyPromoCodeMessage))
            // Length is measured on the raw input before trimming, so surrounding spaces count
            // toward the required 16.
            promoCode.type == PromoCodeType.SERVICE_CREDITS && promoCode.code.length != 16 -> failure(TextRef.ofResource(promoCodeLengthMessage, 16))
            else -> resultFor(promoCode)
        }

    private fun resultFor(promoCode: PromoCode): Result<String, TextRef> {
        val code = promoCodeValue(promoCode)
        // The support check sees the normalized value, not the raw input, and that same value is
        // returned on success.
        return if (isSupported(code, promoCode.type)) {
            success(code)
        } else {
            failure(TextRef.ofResource(invalidPromoCodeMessage))
        }
    }

    private fun promoCodeValue(promoCode: PromoCode): String {
        return when (promoCode.type) {
            PromoCodeType.PERSONAL_DISCOUNTS -> promoCode.code.trim().uppercase()
            // Service credit codes are grouped in blocks of four characters separated by dashes
            PromoCodeType.SERVICE_CREDITS -> promoCode.code.trim().uppercase().chunked(4).joinToString("-")
        }
    }

    /**
     * For example, "abcdefghijklmnop" becomes "ABCD-EFGH-IJKL-MNOP" before creditCodePattern is
     * matched against it.
     */
    private fun isSupported(code: String, type: PromoCodeType) =
        when (type) {
            // Personal discount codes get no format check beyond the earlier empty test.
            PromoCodeType.PERSONAL_DISCOUNTS -> true
            PromoCodeType.SERVICE_CREDITS -> creditCodePattern.matches(code)
        }
}
