package app.errorhandling

import com.dormeria.lib.api.v1.models.ApiErrorBody.ApiError

/**
 * Handles the API errors of a failed response; true when it took care of them.
 */
interface ErrorHandler {
    fun handleApiErrors(apiErrors: List<ApiError>, statusCode: Int): Boolean
}
