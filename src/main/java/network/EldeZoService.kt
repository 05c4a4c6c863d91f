package network

import api.models.ApiEldeZoRequest
import api.models.EldeZoResponse
import api.models.RideDetailsResponse
import api.response.RequestError
import api.response.ResponseBody2
import app.result.Result

/**
 * Ride series.
 */
interface EldeZoService {
    suspend fun getEldeZo(eldeZoId: String): Result<ResponseBody2<RideDetailsResponse>, RequestError>

    /**
     * Adds the dates of the request to the series.
     */
    suspend fun fetchEldeZo(eldeZoId: String, request: ApiEldeZoRequest): Result<ResponseBody2<EldeZoResponse>, RequestError>

    /**
     * One page of the user's series.
     */
    suspend fun fetchEldeZo(page: Int): Result<ResponseBody2<EldeZoPage>, RequestError>
}
