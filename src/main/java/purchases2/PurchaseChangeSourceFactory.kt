/*
 * Builds the purchase change source behind its contract type, so callers get a
 * PurchaseChangeSourceContract without naming the internal class.
 */
package purchases2

import app.firebase.Retrier
import auth.AuthSession
import network.PurchaseService

internal class PurchaseChangeSourceFactory {
    fun create(
        purchaseService: PurchaseService,
        userAuthRepository: AuthSession,
        changeDetector: Retrier
    ): PurchaseChangeSourceContract {
        return PurchaseChangeSource(
            purchaseService = purchaseService, userAuthRepository = userAuthRepository,
            changeDetector = changeDetector
        )
    }
}
