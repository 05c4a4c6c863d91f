package app.promo.redeem

import app.result.Result
import app.result.map
import app.status.Status

/**
 * Loads the promotions the user has redeemed.
 */
interface PromoCodeRedeemUseCase {
    suspend fun redeem(): Result<List<Discount.Promotion>, Status>

    /** The redeemed promotions' ids, as the promo code screen keeps them. */
    suspend fun load(): Result<List<String>, Status> = redeem().map { promotions -> promotions.map { it.id } }
}
