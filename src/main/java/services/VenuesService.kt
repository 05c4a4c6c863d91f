package services

import api.models.ApiVenue
import api.response.RequestError
import api.response.ResponseBody2
import app.result.Result

/**
 * The places of interest (venues) the backend offers across the products.
 */
interface VenuesService {
    suspend fun fetchVenues(): Result<ResponseBody2<List<ApiVenue>>, RequestError>
}
