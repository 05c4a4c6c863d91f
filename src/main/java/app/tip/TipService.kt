/*
 * Pays a tip within one tip session, yielding an empty body or a request error.
 */
package app.tip

import api.models.TipRequest
import api.response.RequestError
import api.response.ResponseBody2
import app.result.Result

/**
 * Tipping the driver.
 */
interface TipService {
    suspend fun purchase(tipSessionUuid: String, request: TipRequest): Result<ResponseBody2<Unit>, RequestError>
}
