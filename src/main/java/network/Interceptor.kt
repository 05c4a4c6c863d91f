package network

import com.dormeria.lib.api.v1.models.ApiErrorBody

/**
 * Looks at every error response; the first interceptor that claims it turns the failure into an
 * intercepted error.
 */
interface Interceptor {
    fun shouldHandle(errors: List<ApiErrorBody.ApiError>, statusCode: Int): Boolean
}
