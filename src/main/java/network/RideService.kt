/*
 * Declares the suspending calls for a passenger's rides. Most calls give back a Result holding a
 * ResponseBody2 or a RequestError, and fetchRide alone gives back an ApiResult. Rides are
 * addressed by their string id. The two calls that list rides take a page number together with a
 * status filter.
 */
package network

import api.models.ApiCancellationVoucherResponse
import api.models.ApiRatingItem
import api.models.ApiRideFilterType
import api.models.ApiRideRequest
import api.models.RideInquiryRequest
import api.models.BookingRequest
import api.models.InquiryRequest
import api.models.Ride
import api.models.RideInquiryResponse
import api.models.RideState
import api.models.RideStatus
import api.models.VoucherRequest
import api.response.RequestError
import api.response.ResponseBody2
import app.api.RideCancellation
import app.network2.ApiResult
import app.result.Result

/**
 * The rides of the passenger: loading, creating, booking, cancelling and rating them.
 */
interface RideService {
    suspend fun getRide(rideId: String): Result<ResponseBody2<Ride>, RequestError>

    /**
     * The same ride as [getRide], as an [ApiResult].
     */
    suspend fun fetchRide(rideId: String): ApiResult<Ride>

    suspend fun create(request: ApiRideRequest): Result<ResponseBody2<Ride>, RequestError>

    /**
     * Books a ride that already exists, found by its id, using the details in the request.
     */
    suspend fun createBooking(rideId: String, request: BookingRequest): Result<ResponseBody2<Ride>, RequestError>

    /**
     * Sends the cancellation for the ride with this id; the response body is a Ride.
     */
    suspend fun cancelRide(rideId: String, cancellation: RideCancellation): Result<ResponseBody2<Ride>, RequestError>

    suspend fun inquireRide(request: RideInquiryRequest): Result<ResponseBody2<RideInquiryResponse>, RequestError>

    /**
     * Gives back an InquiryResponse, which has one item for each offered ride.
     */
    suspend fun fetchInquiry(request: InquiryRequest): Result<ResponseBody2<InquiryResponse>, RequestError>

    suspend fun getRatingCriteria(rideId: String): Result<ResponseBody2<List<ApiRatingItem>>, RequestError>

    /**
     * Sends the rating for the ride; the response body is Unit, so it carries no data.
     */
    suspend fun rateRide(rideId: String, rating: RideState): Result<ResponseBody2<Unit>, RequestError>

    /**
     * Filters by ApiRideFilterType, while getRidesByStatus below filters by RideStatus.
     */
    suspend fun fetchRides(status: ApiRideFilterType, page: Int): Result<ResponseBody2<List<Ride>>, RequestError>

    suspend fun getRidesByStatus(status: RideStatus, page: Int): Result<ResponseBody2<List<Ride>>, RequestError>

    /**
     * Takes the ride id and a VoucherRequest and gives back the cancellation voucher response.
     */
    suspend fun getCancellationVoucher(
        rideId: String,
        request: VoucherRequest,
    ): Result<ResponseBody2<ApiCancellationVoucherResponse>, RequestError>
}
