package app.stations

import api.models.ApiStationsRequest
import api.models.TripDetailsResponse
import api.response.RequestError
import api.response.ResponseBody2
import app.result.Result

/**
 * The stations of a product within a bounding box.
 */
interface StationsService {
    suspend fun fetchStations(request: ApiStationsRequest): Result<ResponseBody2<List<TripDetailsResponse>>, RequestError>
}
