package api

import com.dormeria.lib.api.v1.models.ApiErrorBody.ApiError

/**
 * Looks at the errors of a failed response; true when it handled them.
 */
interface ApiErrorHandler {
    fun handleErrors(apiErrors: List<ApiError>, statusCode: Int): Boolean
}
