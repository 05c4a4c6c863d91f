package app.promo.redeem

import app.promos.RedeemedPromoCode
import com.dormeria.lib.api.v1.models.ApiPersonalDiscountResponse

/**
 * Turns a personal discount into the redeemed promo code shown for it; [url] is the age
 * disclaimer link of its redeemed code, if any.
 */
interface DiscountMapper {
    fun map(promo: ApiPersonalDiscountResponse, url: String?): RedeemedPromoCode
}
