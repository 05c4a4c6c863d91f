package app.transport

import api.response.RequestError
import api.response.ResponseBody2
import app.api.Schedule
import app.result.Result
import app.time.Timestamp

/**
 * Public transport departures at a station, from the given time on.
 */
interface PublicTransportService {
    suspend fun loadSchedules(id: String, timestamp: Timestamp): Result<ResponseBody2<List<Schedule?>>, RequestError>
}
