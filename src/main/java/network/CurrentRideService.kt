package network

import api.models.ItemState
import api.models.Ride
import api.models.RideSummary
import api.models.SubmitRideRequest
import api.response.RequestError
import api.response.ResponseBody2
import app.payment6.AutoUpgradeOption
import app.result.Result

/**
 * The ride in progress: loading it, estimating and paying its fare, calling the driver.
 */
interface CurrentRideService {
    /**
     * Fails with a 404 when the passenger has no current ride.
     */
    suspend fun load(): Result<ResponseBody2<Ride>, RequestError>

    suspend fun requestCall(rideId: String): Result<ResponseBody2<Unit>, RequestError>

    suspend fun estimate(productId: String, passengers: List<RideSummary>): Result<ResponseBody2<ItemState>, RequestError>

    suspend fun submitRide(rideId: String, request: SubmitRideRequest): Result<ResponseBody2<Ride>, RequestError>

    suspend fun requestPurchase(
        rideId: String,
        passengerSelections: List<AutoUpgradeOption>,
        selectedTip: Int,
        selectedTotalPrice: Int,
        paymentMethodToken: String?,
        isPurchaseAttemptFromBook: Boolean,
    ): Result<ResponseBody2<Ride>, RequestError>
}
