/*
 * Declares one suspending call that loads the bootstrap response and gives back its body or a
 * RequestError.
 */
package network

import api.response.RequestError
import api.response.ResponseBody2
import app.result.Result
import com.dormeria.lib.api.v1.models.ApiBootstrapResponse

/**
 * The bootstrap facet of the service.
 */
interface BootstrapService {
    suspend fun getBootstrap(): Result<ResponseBody2<ApiBootstrapResponse>, RequestError>
}
