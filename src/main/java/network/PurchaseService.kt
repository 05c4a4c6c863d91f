/*
 * Declares suspending calls that list the user's purchases, either by query or by user id, and
 * that change the payment method of one purchase.
 */
package network

import api.models.ApiPurchase
import api.models.PaymentMethodUpdate
import api.models.PurchaseQuery
import api.response.RequestError
import api.response.ResponseBody2
import app.result.Result

/**
 * The user's purchases.
 */
interface PurchaseService {
    suspend fun getPurchases(query: PurchaseQuery): Result<ResponseBody2<List<ApiPurchase>>, RequestError>

    /**
     * Gives back the purchase as the response has it.
     */
    suspend fun updatePaymentMethod(purchaseId: String, update: PaymentMethodUpdate): Result<ResponseBody2<ApiPurchase>, RequestError>

    suspend fun fetchPurchases(userId: String): Result<ResponseBody2<List<ApiPurchase>>, RequestError>
}
