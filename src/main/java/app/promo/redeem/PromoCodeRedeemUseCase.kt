package app.promo.redeem

import app.result.Result
import app.result.map
import app.status.Status
import app.promos.RedeemedPromoCode

/**
 * Loads the promotions the user has redeemed.
 */
interface PromoCodeRedeemUseCase {
    suspend fun redeem(): Result<List<Discount.Promotion>, Status>

    /** The redeemed promotions, as the promo code screen lists them. */
    suspend fun load(): Result<List<RedeemedPromoCode>, Status> = redeem().map { promotions -> promotions.filterIsInstance<RedeemedPromoCode>() }
}
