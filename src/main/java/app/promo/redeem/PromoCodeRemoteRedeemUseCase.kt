package app.promo.redeem

import app.result.Result
import app.status.Status

/**
 * Redeems a promo code with the backend.
 */
interface PromoCodeRemoteRedeemUseCase {
    suspend fun redeem(code: String): Result<Unit, Status>
}
