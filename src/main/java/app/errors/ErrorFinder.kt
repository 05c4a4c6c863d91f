package app.errors

import com.dormeria.lib.api.v1.models.ApiErrorBody.ApiError

/**
 * The API error to report: the first one of the response, if any.
 */
internal fun findError(apiErrors: List<ApiError>): ApiError? = apiErrors.firstOrNull()
