/*
 * Declares suspending calls for the user's discounts, the discount types on offer and the service
 * credits. Each call gives back a list body or a RequestError.
 */
package network

import api.models.ApiPaymentCredit
import api.models.AvailableDiscount
import api.models.Discount
import api.response.RequestError
import api.response.ResponseBody2
import app.result.Result

/**
 * Personal discounts and service credits.
 */
interface GetPaymentService {
    suspend fun getDiscounts(): Result<ResponseBody2<List<Discount>>, RequestError>

    /**
     * Loads the service credits as ApiPaymentCredit items.
     */
    suspend fun get(): Result<ResponseBody2<List<ApiPaymentCredit>>, RequestError>

    suspend fun fetchDiscountTypes(): Result<ResponseBody2<List<AvailableDiscount>>, RequestError>

    /**
     * The same personal discounts as [getDiscounts].
     */
    suspend fun getPayment(): Result<ResponseBody2<List<Discount>>, RequestError>
}
