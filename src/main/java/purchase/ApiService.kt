package purchase

import app.purchase.Purchase
import app.result.Result
import app.status.Status

/**
 * Loads the user's failed purchases; FailedPurchaseFetcher is the implementation.
 */
interface ApiService {
    suspend fun fetchFailedPurchases(): Result<List<Purchase>, Status>

    suspend fun getFailedPurchases(): Result<List<Purchase>, Status> = fetchFailedPurchases()
}
