/*
 * Turns a ride into station schedules by loading the ride and the product list, then requiring a
 * matching product, an eligible ride and a location timestamp. It then loads schedules at that
 * timestamp and pairs them with the product's time zone. The first failure found is returned as a
 * Status, so a ride failure wins over a product-list failure. Private mappers turn each ride or
 * request error kind into a Status.
 */
package app.api

import app.bootstrap3.GetAllProductsAction
import api.response.RequestError
import app.net.logError
import app.net.parseErrorCode
import app.net.unwrap
import app.resources.AppResourceIds
import app.result.Result
import app.ride2.RideRepository
import app.status.Status
import app.text.TextRef
import app.time.Timestamp
import app.transport.PublicTransportService
import api.models.Ride
import api.models.isEligible
import logging.logError
import logging.logWarning

class PtScheduleRepository(private val publicTransportService: PublicTransportService, private val getRideAction: RideRepository, private val getAllProductsAction: GetAllProductsAction) : Fetcher
{
    override suspend fun fetch(rideId: String, productsId: String): Result<StationSchedules, Status>
    {
        val rideResult = mapRideResult(getRideAction.loadRide(rideId))
        // The product list is loaded even when the ride load failed, since its result is only
        // inspected after the ride check.
        val allProductsResult = getAllProductsAction()
        val ride = when (rideResult)
        {
            is Result.Failure -> return rideResult
            is Result.Success -> rideResult.data
        }
        val allProducts = when (allProductsResult)
        {
            is Result.Failure -> return allProductsResult
            is Result.Success -> allProductsResult.data
        }
        // A ride whose product id is absent from the list, an ineligible ride, or a ride with no
        // location timestamp all end as the same unknown error.
        val matchingProduct = allProducts.find { it.id == ride.productId }
            ?: return Status.unknownError()
        if (!isEligible(ride))
        {
            return Status.unknownError()
        }
        val timestamp = ride.location()?.timestamp
            ?: return Status.unknownError()
        val zoneId = matchingProduct.zoneId()
        val schedules = when (val schedulesResult = fetchSchedules(timestamp, productsId))
        {
            is Result.Failure -> return schedulesResult
            is Result.Success -> schedulesResult.data
        }
        return Result.Success(StationSchedules(schedules, zoneId))
    }

    // Schedules on success, otherwise one mapping per kind of API error.
    private suspend fun fetchSchedules(timestamp: Timestamp, id: String): Result<List<Schedule?>, Status>
    {
        // The handlers map, in order, success, API errors, connectivity errors and generic errors,
        // and each error handler logs before returning a failure.
        return publicTransportService.loadSchedules(id, timestamp).unwrap(::toSchedulesResult, ::mapLoadError, ::mapNotFound, ::mapFailure)
    }

    private fun toSchedulesResult(schedules: List<Schedule?>): Result<List<Schedule?>, Status>
    {
        return Result.Success(schedules)
    }

    private fun mapLoadError(error: RequestError.ApiError): Result<List<Schedule?>, Status>
    {
        logError(error) { "error on loading PT schedules" }
        // Falls back to the generic error text when no message can be parsed from the error code.
        val message = error.parseErrorCode()
        return Status.error(message ?: TextRef.CREATOR.ofResource(AppResourceIds.genericError))
    }

    // Connectivity errors only log a warning and surface as the connectivity status rather than a
    // generic error.
    private fun mapNotFound(error: RequestError.ConnectivityError): Result<List<Schedule?>, Status>
    {
        logWarning(error.throwable)
        return Status.connectivityError()
    }

    private fun mapFailure(error: RequestError.GenericError): Result<List<Schedule?>, Status>
    {
        logError(error.throwable)
        return Status.error(TextRef.CREATOR.ofResource(AppResourceIds.genericError))
    }

    private fun mapRideResult(rideResult: RideRepository.RideResult): Result<Ride, Status>
    {
        return when (rideResult)
        {
            RideRepository.RideResult.ConnectivityError -> Status.connectivityError()
            is RideRepository.RideResult.Success -> Result.Success(rideResult.ride)
            is RideRepository.RideResult.UnknownError -> rideResult.message?.let { Status.error(it) }
                ?: Status.unknownError()
        }
    }
}
