package app.promo.redeem

import app.promos.PromoCode
import app.result.Result
import app.text.TextRef

/**
 * Checks a typed promo code: the code string to redeem, or the text telling what is wrong with it.
 */
interface PromoCodeValidator {
    fun validate(promoCode: PromoCode): Result<String, TextRef>
}
